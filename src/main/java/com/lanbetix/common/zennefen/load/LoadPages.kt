/*
 * The pages a screen's content is swapped for over LoadSir: loading, empty, error and network
 * error. The empty and error pages take the layout the screen chooses; the error layouts have a
 * retry button (tv_retry) and a local-music button (tv_local).
 */
package com.lanbetix.common.zennefen.load

import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.lanbetix.common.zennefen.R

class LoadingPage : Callback() {
    override fun onCreateView(): Int = R.layout.layout_loading_page
}

class NoDataPage(private val layout: Int) : Callback() {
    override fun onCreateView(): Int = layout
}

class ErrorPage(private val layout: Int = R.layout.layout_error_page_list) : Callback() {
    override fun onCreateView(): Int = layout
}

class NetErrorPage(private val layout: Int = R.layout.layout_net_error_page_list) : Callback() {
    override fun onCreateView(): Int = layout
}

fun getLoadSir(
    noDataLayout: Int,
    netErrorLayout: Int = R.layout.layout_net_error_page_list,
    errorLayout: Int = R.layout.layout_error_page_list
): LoadSir = LoadSir.Builder()
    .addCallback(LoadingPage())
    .addCallback(NoDataPage(noDataLayout))
    .addCallback(ErrorPage(errorLayout))
    .addCallback(NetErrorPage(netErrorLayout))
    .build()

fun setLoadStatus(service: LoadService<Any>, status: LoadStatus) {
    when (status) {
        LoadStatus.LOADING -> service.showCallback(LoadingPage::class.java)
        LoadStatus.LOADING_SUCCESS -> service.showSuccess()
        LoadStatus.LOADING_NO_DATA -> service.showCallback(NoDataPage::class.java)
        LoadStatus.LOADING_ERROR -> service.showCallback(ErrorPage::class.java)
        LoadStatus.NET_ERROR -> service.showCallback(NetErrorPage::class.java)
    }
}
