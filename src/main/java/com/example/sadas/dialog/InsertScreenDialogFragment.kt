package com.example.sadas.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.example.sadas.R
import com.example.sadas.base.BaseVmDialogFragment
import com.example.sadas.databinding.DialogInsertScreenBinding
import com.example.sadas.ext.singleClick
import com.example.sadas.home.entity.HomeDataPopupEntity
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.ui.user.UserViewModel
import com.example.sadas.utils.ImageOptions
import com.example.sadas.utils.loadImage

/**
 * The insert-screen popup of a page: its image and name, and a button that PopupClickHandler
 * routes by the popup's target. What was clicked (windowType, buttonType, targetName) is
 * reported when the popup closes.
 */
class InsertScreenDialogFragment : BaseVmDialogFragment<UserViewModel, DialogInsertScreenBinding>() {

    val PAGE_ID = "homePage"

    var windowType: String? = null
    var buttonType: Int = 0
    var targetName: String? = null

    override fun layoutRes() = R.layout.dialog_insert_screen

    override fun viewModelClass() = UserViewModel::class.java

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogInsertScreenBinding.inflate(inflater, container, false)

    override fun initView() {
        val data = requireArguments().getSerializable(DATA_KEY) as HomeDataPopupEntity
        binding.tvPopupTitle.text = data.albumNameCn
        binding.ivPopup.loadImage(data.imageUrl, ImageOptions())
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

    companion object {
        private const val DATA_KEY = "data"

        fun newInstance(data: HomeDataPopupEntity) = InsertScreenDialogFragment().apply {
            arguments = Bundle().apply { putSerializable(DATA_KEY, data) }
        }
    }
}
