/*
 * Sleep timer: pick minutes and start it (MMKV "music_timer_switch" on, the service counts
 * "music_timer" down and pauses playback at 0), or close the running one.
 */
package com.zennefen.music.view.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.zennefen.music.R
import com.zennefen.music.databinding.ViewTimerDialogLayoutBinding
import com.zennefen.music.manager.MediaManager
import com.lanbetix.common.zennefen.base.BaseDialog
import com.lanbetix.common.zennefen.manager.ToastManager
import com.lanbetix.common.zennefen.utils.MMKVUtil
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

class BottomTimerDialog : BaseDialog<ViewTimerDialogLayoutBinding>() {

    override fun isCancel(): Boolean = true

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ViewTimerDialogLayoutBinding.inflate(inflater, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun setupViews() {
        val minute = getString(R.string.minute)
        binding.pickerMinute.apply {
            minValue = 1
            maxValue = 120
            displayedValues = Array(120) { "${it + 1} $minute" }
            val left = MMKVUtil.mmkv.decodeInt("music_timer", 0)
            value = if (MMKVUtil.mmkv.decodeBool("music_timer_switch", false) && left > 0) (left + 59) / 60 else 30
        }
    }

    override fun listener() {
        binding.ivClose.setDebouncedClickListener { dismissAllowingStateLoss() }
        binding.btTime.setDebouncedClickListener {
            MMKVUtil.put("music_timer_switch", true)
            MediaManager.reStartTime(binding.pickerMinute.value * 60)
            ToastManager.showCustomToast(R.string.time_set_success)
            dismissAllowingStateLoss()
        }
        binding.tvClose.setDebouncedClickListener {
            MediaManager.closeTime()
            ToastManager.showCustomToast(R.string.already_close_time)
            dismissAllowingStateLoss()
        }
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "BottomTimerDialog")
    }
}
