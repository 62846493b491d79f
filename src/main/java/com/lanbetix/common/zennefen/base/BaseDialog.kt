/*
 * Base of the module's dialogs: inflates the subclass's view binding, then calls setupViews,
 * setupData, observeViewModel and listener in that order. isCancel decides whether a tap outside
 * or back closes the dialog. The binding lives from onCreateView to onDestroyView.
 */
package com.lanbetix.common.zennefen.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseDialog<VB : ViewBinding> : DialogFragment() {
    protected var _binding: VB? = null
    val binding: VB get() = _binding!!

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = isCancel()
        setupViews()
        setupData()
        observeViewModel()
        listener()
    }

    open fun setupViews() {
    }

    open fun setupData() {
    }

    open fun listener() {
    }

    open fun observeViewModel() {
    }

    open fun isCancel(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
