package com.example.sadas.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.example.sadas.R
import com.example.sadas.SadaActivityManager
import com.example.sadas.SadaApplication
import com.example.sadas.api.RetrofitClient
import com.example.sadas.display_order.IDisplayOrder
import com.example.sadas.display_order.IDisplayOrderOperator
import com.example.sadas.entity.AppVersionUpdateInfo
import com.example.sadas.ext.openBrowserWithUrl
import com.example.sadas.utils.mapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Offers a newer version of the app: the update button opens its download address; a forced
 * update can't be closed. As a step of the display-order chain it asks the server first and
 * hands on when there is nothing newer, or once it is dismissed.
 */
class UpdateDialogFragment : DialogFragment(), IDisplayOrder {
    companion object {
        fun newInstance() = UpdateDialogFragment()
    }

    private var operator: IDisplayOrderOperator? = null
    private var info: AppVersionUpdateInfo? = null

    /**
     * Shows this dialog when the server names a newer version (a download address), else hands on.
     */
    fun checkUpdate(manager: FragmentManager) {
        GlobalScope.launch(Dispatchers.Main) {
            val newInfo = try {
                val versionCode = SadaApplication.application.run { packageManager.getPackageInfo(packageName, 0).versionCode }
                RetrofitClient.API_SERVICE.checkAppVersion(versionCode.toString()).apiData().mapper()
            } catch (e: Exception) {
                null
            }
            if (newInfo == null || newInfo.downloadUrl.isEmpty() || manager.isStateSaved) operator?.next()
            else show(manager, newInfo)
        }
    }

    fun show(manager: FragmentManager, info: AppVersionUpdateInfo) {
        this.info = info
        isCancelable = !info.isForce
        show(manager, "UpdateDialogFragment")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val info = info ?: return super.onCreateDialog(savedInstanceState).also { dismiss() }
        return AlertDialog.Builder(requireContext())
            .setTitle("${getString(R.string.new_version_text)} ${info.versionName}")
            .setMessage(info.content)
            .setPositiveButton(R.string.update_text) { _, _ -> requireContext().openBrowserWithUrl(info.downloadUrl) }
            .apply { if (!info.isForce) setNegativeButton(android.R.string.cancel, null) }
            .create()
            .apply {
                // An alert's buttons close it, so a forced update's button gets a listener of its own
                if (info.isForce) setOnShowListener {
                    getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { requireContext().openBrowserWithUrl(info.downloadUrl) }
                }
            }
    }

    override fun checkDisplay() {
        SadaActivityManager.mainActivity?.supportFragmentManager?.let { checkUpdate(it) } ?: operator?.next()
    }

    override fun setDisplayOrderOperator(operator: IDisplayOrderOperator) {
        this.operator = operator
    }

    override fun onDestroyView() {
        super.onDestroyView()
        operator?.next()
    }
}
