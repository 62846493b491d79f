package com.example.sadas.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * Base of the app's dialog fragments: the view binding's root is the dialog's view, the view
 * model comes from viewModelClass(), and the hooks run once the view exists.
 */
abstract class BaseVmDialogFragment<VM : BaseViewModel, VB : ViewBinding> : DialogFragment() {
    lateinit var mViewModel: VM
    lateinit var binding: VB

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun layoutRes(): Int

    abstract fun viewModelClass(): Class<VM>

    open fun initView() {}

    open fun initData() {}

    open fun initObserver() {}

    open fun initListener() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(this)[viewModelClass()]
        initView()
        initData()
        initObserver()
        initListener()
    }
}
