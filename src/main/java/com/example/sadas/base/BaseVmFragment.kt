package com.example.sadas.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.example.sadas.loadsir.LoadContentStatus

/**
 * Base of the app's fragments, like BaseVmActivity: the view binding's root is the view, the view
 * model comes from viewModelClass(), the hooks run once the view exists, and loadContentStatus is
 * shown inside providePageStateContainer().
 */
abstract class BaseVmFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {
    lateinit var mViewModel: VM
    lateinit var binding: VB

    private var pageInTime = 0L
    private var pageStateView: PageStateView? = null

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun layoutRes(): Int

    abstract fun viewModelClass(): Class<VM>

    open fun initView() {}

    open fun initData() {}

    open fun initObserver() {}

    open fun initListener() {}

    open fun providePageStateContainer(): View? = null

    open fun onPageLoadSuccess() {}

    open fun pageStateErrorRetryAction() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(this)[viewModelClass()]
        pageStateView = null
        initView()
        initData()
        initObserver()
        initListener()
        mViewModel.loadContentStatus.observe(viewLifecycleOwner) {
            val stateView = pageStateView ?: PageStateView(requireContext()) { pageStateErrorRetryAction() }.also { pageStateView = it }
            stateView.show(providePageStateContainer(), it)
            if (it == LoadContentStatus.SUCCESS) onPageLoadSuccess()
        }
    }

    override fun onResume() {
        super.onResume()
        pageInTime = System.currentTimeMillis()
    }

    /**
     * The time (ms) the page last came to the front.
     */
    fun getPageInTime(): Long = pageInTime
}
