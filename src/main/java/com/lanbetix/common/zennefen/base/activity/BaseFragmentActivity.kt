/*
 * Builds a page from a subclass's view binding and view model, and runs a fixed startup order.
 * onCreate applies window settings, inflates the content and loading bindings, and sets a
 * container holding both as the content view. It then obtains the view model, applies the
 * immersion bar, and calls the hooks in order: bundle, views, data, observers, listeners, then
 * loading observers and the floating download bar. The view model's showLoading drives the
 * overlay, and loadingState drives a LoadSir service wrapped around the view from
 * onPageContentProvide. It also switches and removes fragments and applies the language
 * configuration in attachBaseContext.
 */
package com.lanbetix.common.zennefen.base.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.core.LoadService
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.R
import com.lanbetix.common.zennefen.base.viewmodel.BaseViewModel
import com.lanbetix.common.zennefen.databinding.LayoutFloatDownloadMusicBinding
import com.lanbetix.common.zennefen.databinding.LayoutMusicLoadingBinding
import com.lanbetix.common.zennefen.language.MultiLanguageUtil
import com.lanbetix.common.zennefen.load.ErrorPage
import com.lanbetix.common.zennefen.load.LoadStatus
import com.lanbetix.common.zennefen.load.NetErrorPage
import com.lanbetix.common.zennefen.load.getLoadSir
import com.lanbetix.common.zennefen.load.setLoadStatus
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

/**
 * 基础 Activity 类
 * 1.增加使用viewBinding
 * 2.全局watch viewModel 数据观察
 */
abstract class BaseFragmentActivity<VB : ViewBinding, VM : BaseViewModel> : FragmentActivity() {
    //viewBinding 对象
    lateinit var binding: VB
        /**
         * Assigned first in onCreate; setupWindow runs before this, so it must not read binding.
         */
        protected set
    lateinit var viewModel: VM
        /**
         * Assigned only after setContentView, so setupWindow and getViewBinding must not read
         * viewModel.
         */
        protected set
    /**
     * Gets the floating bar's height only when getDownloadView gives a null view; otherwise it is
     * never set.
     */
    var floatDownloadHeight = MutableLiveData<Int>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //对窗口的一些设置
        setupWindow()
        //获取视图 binding
        binding = getViewBinding()
        // Must be inflated before createLoadingPageView, and before setLoadingObserver reads it.
        loadingBinding = LayoutMusicLoadingBinding.inflate(layoutInflater)
        //设置当前页面视图
        setContentView(createLoadingPageView(binding, loadingBinding))

        //获取关联viewModel
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        //沉浸式状态栏设置
        setupImmersionBar()
        //初始化操作
        initializeComponents()
    }

    /**
     * 获取关联 ViewModel class 对象
     */
    abstract fun getViewModelClass(): Class<VM>

    /**
     * 页面内容布局(这个视图区域不包含加载中的框框)
     */
    abstract fun getViewBinding(): VB

    open fun setupWindow() {

    }

    /**
     * 沉浸栏相关设置
     */
    open fun setupImmersionBar() {
        // Bars are made transparent, the status font follows isDarkFont and the navigation bar
        // takes color_navi; nothing takes effect until init() below.
        val status = ImmersionBar.with(this, false).apply {
            transparentBar()
            statusBarDarkFont(isDarkFont())
            navigationBarColor(R.color.color_navi)
            fullScreen(false)
        }
        status.init()
    }

    /**
     * 状态栏字体颜色改变,返回true 才改变
     */
    open fun isDarkFont(): Boolean {
        return false
    }

    /**
     * 初始化操作，包含数据操作与逻辑
     */
    private fun initializeComponents() {
        // 创建 Intent 处理
        setupBundle()
        // 处理视图相关内容
        setupViews()
        // 初始化数据
        setupData()
        //把数据设置到控件上
        setObserveViewModel()
        //按钮，点击事件，等其他事件操作
        setListener()
        //loading 与异常相关观察
        setLoadingObserver()
        //设置下载的视图
        handleDownloadView()
    }

    /**
     * getDownloadView is called twice, so it should return the same pair each time; second enables
     * the bar and first is its anchor. The observer ignores the emitted value and re-reads the
     * shared manager on every emission. For example, 1 active download of 3 shows the bar with
     * "(1/3)".
     */
    private fun handleDownloadView() {
        if (getDownloadView().second){
            addDownloadView(getDownloadView().first)
            BaseApplicationManager.downloadManager.floatDownloadShow.observe(this){
                // 只有在有活跃下载时才显示
                val shouldShow =
                    BaseApplicationManager.downloadManager.totalDownloadCount > 0 &&
                            BaseApplicationManager.downloadManager.hasActiveDownloads()
                floatDownloadBinding.root.isVisible = shouldShow
                // 更新进度文本
                updateDownloadProgress()
            }
        }
    }


    /**
     * 创建Intent处理
     */
    open fun setupBundle() {

    }

    /**
     * 处理显示内容
     */
    open fun setupViews() {

    }

    /**
     * 事件点击相关
     */
    open fun setListener() {

    }

    /**
     * 初始化数据
     */
    open fun setupData() {

    }

    /**
     * 设置数据观察
     */
    open fun setObserveViewModel() {
    }

    abstract fun getDownloadView(): Pair<View?, Boolean>

    /**
     * Layout id given to getLoadSir for the empty-data page.
     */
    open fun setNoDataPage(): Int {
        return R.layout.layout_no_data_page
    }

    open fun onPageLoadFinish() {
    }

    open fun onPageErrorRetry() {
    }

    /**
     * The default null means no LoadService is registered; loadingState then only triggers
     * onPageLoadFinish, and no error or empty page is shown.
     */
    open fun onPageContentProvide(): View? {
        return null
    }

    private var loadService: LoadService<Any>? = null
    private lateinit var loadingBinding: LayoutMusicLoadingBinding
    private fun setLoadingObserver() {
        // On a "recreate" event the intent is replaced by one carrying reset=true before
        // recreate(), so the rebuilt page can detect the reset in setupBundle.
        LiveEventBus.get("recreate", Boolean::class.java).observe(this) {
            val intent = Intent(this@BaseFragmentActivity, this@BaseFragmentActivity::class.java)
            intent.putExtra("reset", true)
            setIntent(intent)
            recreate()
        }
        // 尝试获取 onPageContentProvide 提供的内容视图
        val contView = onPageContentProvide()
        // 如果有内容视图，则注册到 LoadSir 实例中
        loadService = contView?.let { it ->
            getLoadSir(setNoDataPage()).register(it) {
                onPageErrorRetry()
            }
        }
        // Both error pages route their retry button to onPageErrorRetry, the same hook LoadSir's
        // reload callback uses.
        loadService?.setCallBack(ErrorPage::class.java) { context, view ->
            view?.findViewById<View>(R.id.tv_local)?.setDebouncedClickListener { }
            view?.findViewById<View>(R.id.tv_retry)?.setDebouncedClickListener {
                onPageErrorRetry()
            }
        }
        loadService?.setCallBack(NetErrorPage::class.java) { context, view ->
            view?.findViewById<View>(R.id.tv_local)?.setDebouncedClickListener { }
            view?.findViewById<View>(R.id.tv_retry)?.setDebouncedClickListener {
                onPageErrorRetry()
            }
        }
        // 观察 ViewModel 中的 showLoading 状态变化
        this@BaseFragmentActivity.viewModel.showLoading.observe(this) {
            // 根据 showLoading 的值来显示或隐藏加载视图
            loadingBinding.flLoading.visibility = if (it) View.VISIBLE else View.GONE
        }
        // 观察 ViewModel 中的 loadingState 状态变化
        this@BaseFragmentActivity.viewModel.loadingState.observe(this) {
            // 当 loadingState 为 LOADING_SUCCESS 时，调用 onPageLoadFinish 方法
            if (it == LoadStatus.LOADING_SUCCESS) {
                // Runs before the status is passed to the LoadService, so subclasses see success
                // before the page swaps.
                this@BaseFragmentActivity.onPageLoadFinish()
            }
            loadService?.let { service ->
                setLoadStatus(service, it)
            }
        }
    }


    // 创建一个容器视图，用于放置原ActivityContent和Loading窗口
    private fun createLoadingPageView(
        binding: ViewBinding,
        loadBinding: LayoutMusicLoadingBinding
    ): FrameLayout {
        // Content is added first and the loading overlay second, so the overlay draws on top: full
        // width, wrapped height and centred.
        val parent = FrameLayout(this)
        // 将原Activity的内容视图添加到这个容器中
        parent.addView(binding.root)
        // 将加载视图添加到与ContentFrame相同的地方，即覆盖在原内容上
        parent.addView(
            loadBinding.root, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        )
        return parent
    }

    /**
     * fragment 之间切换
     */
    protected fun switchContent(layoutId: Int, from: Fragment?, to: Fragment, tag: String) {
        // A null from replaces whatever is in layoutId. If to is neither added nor found by tag,
        // from is hidden and to added; otherwise to already exists and is only shown. Any
        // exception is printed and swallowed, leaving the fragments as they were.
        try {
            val transaction = supportFragmentManager.beginTransaction()
            when {
                from == null -> {
                    transaction.replace(layoutId, to, tag)
                }

                !to.isAdded && supportFragmentManager.findFragmentByTag(tag) == null -> {
                    transaction.hide(from).add(layoutId, to, tag)
                }

                else -> {
                    transaction.hide(from).show(to)
                }
            }
            // Allowing state loss lets this run after onSaveInstanceState; executing pending
            // transactions at once keeps isAdded and tag lookups current for the next call.
            transaction.commitAllowingStateLoss()
            // 立即执行
            supportFragmentManager.executePendingTransactions()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * fragment 移除
     */
    protected fun removeFragment(fragment: Fragment) {
        try {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commitAllowingStateLoss() // 避免状态丢失异常
            // Applied at once, so a later findFragmentByTag no longer returns the removed
            // fragment.
            supportFragmentManager.executePendingTransactions()
        } catch (ignored: Throwable) {
            // 捕获所有异常，防止崩溃
            ignored.printStackTrace()
        }
    }

    //语言设置
    override fun attachBaseContext(context: Context) {
        // The language configuration wraps the base context before any resources are resolved.
        val config = MultiLanguageUtil.createConfigurationContext(context)
        super.attachBaseContext(config)
    }




    fun FragmentActivity.safeShowDialog(action: () -> Unit) {
        // Runs the action at once when RESUMED; otherwise a coroutine waits until the lifecycle is
        // resumed. As a member extension it can only be called within this class or subclasses.
        if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            action()
        } else {
            lifecycleScope.launchWhenResumed {
                action()
            }
        }
    }

    /**
     * Initialized only when getDownloadView enables the bar; the observer and
     * updateDownloadProgress touch it only on that path.
     */
    lateinit var floatDownloadBinding: LayoutFloatDownloadMusicBinding

    /**
     * The bar is added to the window's root view. With no anchor view, a posted step then sets its
     * top margin to the status bar height and publishes its height; with one, the anchor's first
     * layout puts the bar right below the anchor.
     */
    private fun addDownloadView(view: View?){
        // 添加下载浮动按钮
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.TOP
        }
        floatDownloadBinding = LayoutFloatDownloadMusicBinding.inflate(layoutInflater).apply {
            // 设置布局参数：宽度铺满，置顶显示
            root.layoutParams = layoutParams
        }
        // 添加到activity的window最上层，实现全局浮动
        if (view == null) {
            (binding.root.rootView as ViewGroup).addView(floatDownloadBinding.root)
            floatDownloadBinding.root.post {
                layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this@BaseFragmentActivity)
                floatDownloadBinding.root.layoutParams = layoutParams
                floatDownloadHeight.value = floatDownloadBinding.root.height
            }
        }else{
            (binding.root.rootView as ViewGroup).addView(floatDownloadBinding.root)
            view.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // 确保只执行一次
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The bar's top meets the anchor's bottom edge. The listener is removed first,
                    // so this runs on the first layout only.
                    val location = IntArray(2)
                    view.getLocationInWindow(location)
                    layoutParams.topMargin = location[1] + view.height
                    floatDownloadBinding.root.layoutParams = layoutParams
                }
            })
        }
        floatDownloadBinding.root.setDebouncedClickListener {
            toggleDownload()
        }
        // Starts hidden; only the floatDownloadShow observer reveals it.
        floatDownloadBinding.root.isVisible = false
    }

    abstract fun toggleDownload()
    // 提取进度更新逻辑
    private fun updateDownloadProgress() {
        // With 2 active downloads of 5, the text is "(2/5) " followed by the download_progress
        // string.
        floatDownloadBinding.tvProgress.text =
            "(${BaseApplicationManager.downloadManager.activeDownloadCount}/${BaseApplicationManager.downloadManager.totalDownloadCount})" + " " + getString(
                R.string.download_progress
            )
    }

}
