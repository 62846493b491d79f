package com.example.sadas.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.example.sadas.loadsir.LoadContentStatus
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

/**
 * Base of the app's activities: the content is the view binding's root (with a loading overlay
 * when needInjectLoadingView() is true), the view model comes from viewModelClass(), the status
 * bar is transparent, and the hooks run in the order initView, initData, initObserver,
 * initListener. loadContentStatus of the view model is shown inside providePageStateContainer().
 */
abstract class BaseVmActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {
    lateinit var mViewModel: VM
    lateinit var binding: VB

    private var pageInTime = 0L
    private var pageStateView: PageStateView? = null

    abstract fun getViewBinding(): VB

    abstract fun layoutRes(): Int

    abstract fun viewModelClass(): Class<VM>

    open fun initView() {}

    open fun initData() {}

    open fun initObserver() {}

    open fun initListener() {}

    /**
     * True hides the status and navigation bars (full screen).
     */
    open fun hideBar(): Boolean = false

    /**
     * True lays a loading overlay over the page that shows while pageLoadingShow is true.
     */
    open fun needInjectLoadingView(): Boolean = false

    open fun providePageStateContainer(): View? = null

    open fun onPageLoadSuccess() {}

    open fun pageStateErrorRetryAction() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getViewBinding()
        if (needInjectLoadingView()) {
            val (root, loading) = injectLoadingView(binding.root)
            setContentView(root)
            mViewModel = ViewModelProvider(this)[viewModelClass()]
            mViewModel.pageLoadingShow.observe(this) { loading.visibility = if (it) View.VISIBLE else View.GONE }
        } else {
            setContentView(binding.root)
            mViewModel = ViewModelProvider(this)[viewModelClass()]
        }
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).apply {
            if (hideBar()) hideBar(BarHide.FLAG_HIDE_BAR)
        }.init()
        initView()
        initData()
        initObserver()
        initListener()
        mViewModel.loadContentStatus.observe(this) {
            val view = pageStateView ?: PageStateView(this) { pageStateErrorRetryAction() }.also { pageStateView = it }
            view.show(providePageStateContainer(), it)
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

    /**
     * True gives dark status bar icons (for a light page), false light ones.
     */
    fun changeStatusBarDarkMode(isDarkMode: Boolean) {
        ImmersionBar.with(this).statusBarDarkFont(isDarkMode).init()
    }

    fun showInputMethod(view: View) {
        view.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
