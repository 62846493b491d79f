/*
 * A dialog on BaseVmDialogFragment with a plain BaseViewModel: the caller sets the listener
 * through setOnChooseTimeToOff before the user confirms, and the confirm click reads the typed
 * minutes and passes them to that listener.
 */
package com.example.sadas.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.example.sadas.R
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmDialogFragment
import com.example.sadas.databinding.DialogCustomTimeOffBinding
import com.example.sadas.ext.singleClick

/**
 * Asks for the minutes of a timed off; confirm hands a positive number of them on and closes.
 */
class CustomTimeOffDialogFragment : BaseVmDialogFragment<BaseViewModel, DialogCustomTimeOffBinding>() {

    /**
     * Not kept in the arguments, so a fragment the system re-creates has none, and confirm then
     * only closes the dialog.
     */
    private var onChooseTimeToOff: ((Int) -> Unit)? = null

    override fun layoutRes() = R.layout.dialog_custom_time_off

    override fun viewModelClass() = BaseViewModel::class.java

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogCustomTimeOffBinding.inflate(inflater, container, false)

    override fun initListener() {
        binding.tvCancel.singleClick { dismiss() }
        binding.tvConfirm.singleClick {
            // Empty or non-numeric text, or a number too large for Int, gives 0: "abc" gives 0,
            // and "15" gives 15.
            val minute = binding.etMinute.text.toString().toIntOrNull() ?: 0
            // Zero or a negative number leaves the dialog open and calls nothing.
            if (minute > 0) {
                onChooseTimeToOff?.invoke(minute)
                dismiss()
            }
        }
    }

    fun setOnChooseTimeToOff(listener: (Int) -> Unit) {
        onChooseTimeToOff = listener
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "CustomTimeOffDialogFragment")
    }

    companion object {
        fun newInstance() = CustomTimeOffDialogFragment()
    }
}
