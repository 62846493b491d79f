/*
 * Shows a full-screen, undimmed guide overlay with the image at customDrag and a marker placed
 * from viewDistanceFromBottom. It closes itself after three seconds or when the image is tapped,
 * and either way stores the "guide_drag" flag in MMKV. When its view is destroyed, it tells the
 * host, if the host implements StepListener, to go to the next step.
 */
package com.zennefen.music.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.zennefen.music.databinding.ViewGuideDialogLayoutBinding
import com.lanbetix.common.zennefen.base.BaseDialog
import com.lanbetix.common.zennefen.inf.StepListener
import com.lanbetix.common.zennefen.utils.DisplayUtils
import com.lanbetix.common.zennefen.utils.MMKVUtil
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuideDialog() : BaseDialog<ViewGuideDialogLayoutBinding>() {

    // Kept in the arguments, so that a dialog the system recreates (rotation, process restore) has them
    constructor(customDrag: String?, viewDistanceFromBottom: Int) : this() {
        arguments = Bundle().apply {
            putString("customDrag", customDrag)
            putInt("viewDistanceFromBottom", viewDistanceFromBottom)
        }
    }

    val customDrag get() = arguments?.getString("customDrag")
    val viewDistanceFromBottom get() = arguments?.getInt("viewDistanceFromBottom") ?: 0

    private var listener: StepListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host is not a StepListener, which makes the later onNextStep call do
        // nothing.
        listener = context as? StepListener
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setDimAmount(0f)
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun setupViews() {
    }

    override fun setupData() {
        super.setupData()
        // Posted so the image has been laid out before its distance from the bottom is measured.
        binding.ivGuideTelegram.post{
            val layoutParams= binding.flPoint.layoutParams as ConstraintLayout.LayoutParams
            // The margin is the given distance, minus the image's distance from the bottom, minus
            // 4.5 dp in pixels. For example, 300 − 200 − 9 (at density 2) gives 91 px.
            layoutParams.bottomMargin = (viewDistanceFromBottom-DisplayUtils.getViewDistanceFromBottom(binding.ivGuideTelegram)-DisplayUtils.dpToPx(requireActivity(),4.5f)).toInt()
            binding.flPoint.layoutParams=layoutParams
        }
        binding.ivGuideTelegram.loadImage(customDrag,isApartInsertBitmap = true)
        // Tied to the fragment's lifecycle, so the timed close is cancelled if the dialog is
        // destroyed first.
        lifecycleScope.launch {
            delay(3_000)
            MMKVUtil.put("guide_drag",true)
            // The host may have stopped within the three seconds (Home, screen off)
            dismissAllowingStateLoss()
        }
    }

    override fun listener() {
        super.listener()
        // An empty handler, so tapping the backdrop does nothing and only the image closes the
        // guide early.
        binding.flGuide.setDebouncedClickListener { }
        binding.ivGuideTelegram.setDebouncedClickListener {
            MMKVUtil.put("guide_drag",true)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener?.onNextStep() // 销毁时回调
    }


    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewGuideDialogLayoutBinding {
        return ViewGuideDialogLayoutBinding.inflate(layoutInflater)
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "GuideDialog")
    }

    override fun isCancelable(): Boolean {
        return true
    }

}
