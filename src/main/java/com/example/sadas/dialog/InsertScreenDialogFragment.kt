/*
 * The display-order chain calls checkDisplay, which fetches the popup on the main thread, stores
 * it in the arguments and shows the dialog; initView then reads it back from DATA_KEY. The three
 * public fields are reported by onDismiss just as they stand when the popup closes. A skipped show
 * and the destruction of the view both call operator.next(), so the chain moves on either way.
 */
package com.example.sadas.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.example.sadas.R
import com.example.sadas.SadaActivityManager
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseVmDialogFragment
import com.example.sadas.databinding.DialogInsertScreenBinding
import com.example.sadas.display_order.IDisplayOrder
import com.example.sadas.display_order.IDisplayOrderOperator
import com.example.sadas.ext.singleClick
import com.example.sadas.home.entity.HomeDataPopupEntity
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.ui.user.UserViewModel
import com.example.sadas.utils.ImageOptions
import com.example.sadas.utils.loadImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The insert-screen popup of a page: its image and name, and a button that PopupClickHandler
 * routes by the popup's target. What was clicked (windowType, buttonType, targetName) is
 * reported when the popup closes. As a step of the display-order chain it asks the server for the
 * home popup and hands on when there is none, or once it is dismissed.
 */
class InsertScreenDialogFragment : BaseVmDialogFragment<UserViewModel, DialogInsertScreenBinding>(), IDisplayOrder {

    /**
     * Sent as the pageId of every report.
     */
    val PAGE_ID = "homePage"

    /**
     * Nothing in this class sets these fields. They are reported as they stand, which is null and
     * 0 when nothing outside set them.
     */
    var windowType: String? = null
    var buttonType: Int = 0
    var targetName: String? = null

    override fun layoutRes() = R.layout.dialog_insert_screen

    override fun viewModelClass() = UserViewModel::class.java

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogInsertScreenBinding.inflate(inflater, container, false)

    override fun initView() {
        // Throws if the arguments or DATA_KEY are missing, so the dialog must be shown through
        // checkDisplay or have DATA_KEY set beforehand.
        val data = requireArguments().getSerializable(DATA_KEY) as HomeDataPopupEntity
        binding.tvPopupTitle.text = data.albumNameCn
        binding.ivPopup.loadImage(data.imageUrl, ImageOptions())
        // PopupClickHandler gets this fragment as well as the data.
        binding.tvPopupGo.singleClick(action = PopupClickHandler(this, data))
        binding.ivClose.singleClick { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ReportDataHelper.reportEvent(
            "eventPopWindow",
            mapOf("pageId" to PAGE_ID, "windowType" to windowType, "buttonType" to buttonType, "targetName" to targetName)
        )
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "InsertScreenDialogFragment")
    }

    private var operator: IDisplayOrderOperator? = null

    override fun checkDisplay() {
        // Read before the request. It is null when there is no main activity, and the step then
        // hands on.
        val manager = SadaActivityManager.mainActivity?.supportFragmentManager
        GlobalScope.launch(Dispatchers.Main) {
            // Any failure of the request or of apiData counts as no popup.
            val data = try {
                RetrofitClient.API_SERVICE.homePopup().apiData()
            } catch (e: Exception) {
                null
            }
            // Showing a dialog after onSaveInstanceState throws, so a saved state skips this step
            // just as a missing popup does.
            if (data == null || manager == null || manager.isStateSaved) {
                operator?.next()
            } else {
                // Set before show so that initView finds the data.
                arguments = Bundle().apply { putSerializable(DATA_KEY, data) }
                show(manager)
            }
        }
    }

    override fun setDisplayOrderOperator(operator: IDisplayOrderOperator) {
        this.operator = operator
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs each time the view is destroyed, so the chain advances once the popup goes.
        operator?.next()
    }

    companion object {
        private const val DATA_KEY = "data"

        fun newInstance() = InsertScreenDialogFragment()
    }
}
