/*
 * Puts the page id and content id into the arguments when the dialog is made. It adds name, type
 * and episode when shown, then reads them all back: initView uses them for the message and the buy
 * button for the VIP page call. newInstance has to come before show, because show only adds to
 * arguments that already exist.
 */
package com.example.sadas.a_audio_book.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.example.sadas.R
import com.example.sadas.SadaActivityManager
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmDialogFragment
import com.example.sadas.databinding.DialogBuyVipAudioBookBinding
import com.example.sadas.ext.singleClick
import com.example.sadas.vip.VipActivity

/**
 * Tells that the content (a chapter of a novel, an episode of an audio book) is for members and
 * offers to become one: "buy" opens the VIP page.
 */
class BuyVipAudioBookDialog : BaseVmDialogFragment<BaseViewModel, DialogBuyVipAudioBookBinding>() {

    companion object {
        private const val FROM_PAGE_ID = "from_page_id"
        private const val ID = "id"
        private const val MEDIA_NAME = "media_name"
        private const val MEDIA_TYPE = "media_type"
        private const val EPISODE = "episode"

        fun newInstance(fromPageId: String, fromEventId: String?, id: String) = BuyVipAudioBookDialog().apply {
            arguments = bundleOf(FROM_PAGE_ID to fromPageId, ID to id)
        }
    }

    /**
     * Shows on the activity in front, for episode (chapter) number episode of the content named.
     */
    fun show(albumId: String, mediaId: String, mediaName: String, mediaType: String, episode: String) {
        // An empty mediaId falls back to albumId: mediaId "" with albumId "a7" stores id "a7",
        // replacing the id given to newInstance.
        arguments?.putAll(bundleOf(ID to mediaId.ifEmpty { albumId }, MEDIA_NAME to mediaName, MEDIA_TYPE to mediaType, EPISODE to episode))
        // With no activity in front, the dialog is not shown.
        SadaActivityManager.topActivity?.let { show(it.supportFragmentManager, "BuyVipAudioBookDialog") }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogBuyVipAudioBookBinding.inflate(inflater, container, false)

    override fun layoutRes() = R.layout.dialog_buy_vip_audio_book

    override fun viewModelClass() = BaseViewModel::class.java

    override fun initView() {
        // A missing name or episode appears as an empty string in the message.
        binding.tvContent.text = getString(
            R.string.buy_vip_to_read_text, arguments?.getString(MEDIA_NAME) ?: "", arguments?.getString(EPISODE) ?: ""
        )
    }

    override fun initListener() {
        binding.tvCancel.singleClick { dismiss() }
        binding.tvBuyVip.singleClick {
            // Passes the stored page id, content id, episode and media type, with an empty string
            // for a missing page id or type.
            VipActivity.startActivity(
                context, -1, arguments?.getString(FROM_PAGE_ID) ?: "", arguments?.getString(ID),
                arguments?.getString(EPISODE), arguments?.getString(MEDIA_TYPE) ?: "", "0", "0"
            )
            dismiss()
        }
    }
}
