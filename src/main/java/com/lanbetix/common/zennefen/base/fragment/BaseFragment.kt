/*
 * Base of the module's fragments, the counterpart of BaseFragmentActivity: inflates the
 * subclass's binding, obtains its view model, then calls setupViews, setupData,
 * setObserveViewModel and setListener. The view model's loadingState drives a LoadSir service
 * around the view from onPageContentProvide (empty, error and network error pages with the
 * layouts the subclass picks), and every state is passed on to onPageLoadSate.
 */
package com.lanbetix.common.zennefen.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.kingja.loadsir.core.LoadService
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.R
import com.lanbetix.common.zennefen.base.viewmodel.BaseViewModel
import com.lanbetix.common.zennefen.load.ErrorPage
import com.lanbetix.common.zennefen.load.LoadStatus
import com.lanbetix.common.zennefen.load.NetErrorPage
import com.lanbetix.common.zennefen.load.getLoadSir
import com.lanbetix.common.zennefen.load.setLoadStatus
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {
    private var _binding: VB? = null
    val binding: VB get() = _binding!!
    lateinit var viewModel: VM
        protected set
    var root: View? = null
        private set
    private var loadService: LoadService<Any>? = null

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun getViewModelClass(): Class<VM>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = getViewBinding(inflater, container)
        root = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        setupViews()
        setupData()
        setObserveViewModel()
        setListener()
        setLoadingObserver()
    }

    /** Whether the view and view model exist (false before onViewCreated and after onDestroyView). */
    fun isInitialized(): Boolean = _binding != null && ::viewModel.isInitialized

    open fun setupViews() {
    }

    open fun setupData() {
    }

    open fun setListener() {
    }

    open fun setObserveViewModel() {
    }

    open fun onPageLoadFinish() {
    }

    /** The view the load pages replace; null shows no load pages. */
    open fun onPageContentProvide(): View? = null

    open fun onPageErrorRetry() {
    }

    open fun setNoPageLayout(): Int = R.layout.layout_no_data_page

    open fun setNetErrorPageLayout(): Int = R.layout.layout_net_error_page_list

    open fun setErrorPageLayout(): Int = R.layout.layout_error_page_list

    open fun onPageLoadSate(loadState: LoadStatus) {
    }

    private fun setLoadingObserver() {
        loadService = onPageContentProvide()?.let {
            getLoadSir(setNoPageLayout(), setNetErrorPageLayout(), setErrorPageLayout()).register(it) {
                onPageErrorRetry()
            }
        }
        // Both error pages retry through onPageErrorRetry; their local-music button opens the
        // songs kept on the device.
        listOf(ErrorPage::class.java, NetErrorPage::class.java).forEach { page ->
            loadService?.setCallBack(page) { _, view ->
                view?.findViewById<View>(R.id.tv_local)?.setDebouncedClickListener {
                    BaseApplicationManager.operateFun.localIntent()
                }
                view?.findViewById<View>(R.id.tv_retry)?.setDebouncedClickListener { onPageErrorRetry() }
            }
        }
        viewModel.loadingState.observe(viewLifecycleOwner) {
            if (it == LoadStatus.LOADING_SUCCESS) onPageLoadFinish()
            loadService?.let { service -> setLoadStatus(service, it) }
            onPageLoadSate(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadService = null
        _binding = null
    }
}
