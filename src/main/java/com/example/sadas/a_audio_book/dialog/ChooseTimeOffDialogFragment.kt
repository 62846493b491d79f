/*
 * Reads PlayManager's state when the view is built to mark which timed stop runs. The user's
 * choice goes to the two listeners the caller sets before show: a preset minute count,
 * NOT_TIMED_OFF for off, or a plain call for custom. The dialog itself only reads PlayManager, and
 * each choice also dismisses it.
 */
package com.example.sadas.a_audio_book.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.example.sadas.R
import com.example.sadas.a_audio_book.play.PlayManager
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmDialogFragment
import com.example.sadas.databinding.DialogChooseTimeOffBinding
import com.example.sadas.ext.singleClick

/**
 * The timed-off choices, at the bottom of the screen: off, 15, 30, 60 or 90 minutes, or "custom",
 * which hands over to the custom dialog. The running choice is shown selected.
 */
class ChooseTimeOffDialogFragment : BaseVmDialogFragment<BaseViewModel, DialogChooseTimeOffBinding>() {

    /**
     * Set through setOnChooseTimeToOff; while it is null, a click only dismisses.
     */
    private var onChooseTimeToOff: ((Int) -> Unit)? = null
    private var onCustomTimeOffClick: (() -> Unit)? = null

    override fun layoutRes() = R.layout.dialog_choose_time_off

    override fun viewModelClass() = BaseViewModel::class.java

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogChooseTimeOffBinding.inflate(inflater, container, false)

    override fun onStart() {
        super.onStart()
        // Sized once the dialog's window exists: full width, content height, at the bottom edge.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun initView() {
        // A custom stop is mapped to 0, which matches no preset and not NOT_TIMED_OFF (-2), so
        // only the custom row is selected; e.g. a custom 30 minutes leaves tvTimeOff30 unselected.
        val minute = if (PlayManager.isCustomTimedOff) 0 else PlayManager.timedOffMinute
        binding.tvTimeOffNot.isSelected = minute == PlayManager.NOT_TIMED_OFF
        binding.tvTimeOff15.isSelected = minute == 15
        binding.tvTimeOff30.isSelected = minute == 30
        binding.tvTimeOff60.isSelected = minute == 60
        binding.tvTimeOff90.isSelected = minute == 90
        binding.tvTimeOffCustom.isSelected = PlayManager.isCustomTimedOff
    }

    override fun initListener() {
        mapOf(
            binding.tvTimeOffNot to PlayManager.NOT_TIMED_OFF,
            binding.tvTimeOff15 to 15,
            binding.tvTimeOff30 to 30,
            binding.tvTimeOff60 to 60,
            binding.tvTimeOff90 to 90
        ).forEach { (view, minute) ->
            view.singleClick {
                // The off row passes NOT_TIMED_OFF, which is negative; PlayManager.stopByTimedOff
                // takes 0 or less as a cancel.
                onChooseTimeToOff?.invoke(minute)
                dismiss()
            }
        }
        binding.tvTimeOffCustom.singleClick {
            // Here the dialog is dismissed before the listener is called, the reverse order of the
            // preset rows.
            dismiss()
            onCustomTimeOffClick?.invoke()
        }
        binding.tvCancel.singleClick { dismiss() }
    }

    fun setOnChooseTimeToOff(listener: (Int) -> Unit) {
        onChooseTimeToOff = listener
    }

    fun setOnCustomTimeOffClickListener(listener: () -> Unit) {
        onCustomTimeOffClick = listener
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "ChooseTimeOffDialogFragment")
    }

    companion object {
        fun newInstance() = ChooseTimeOffDialogFragment()
    }
}
