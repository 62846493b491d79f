/*
 * Backs the user page with LiveData filled by network calls made through the base launch helper.
 * Most fetches show no error toast. The avatar upload and order creation raise pageLoadingShow and
 * clear it on either outcome. The recommendations are paged: the first-page call resets
 * recommendPageIndex to 1 and posts to recommendFirstPageData, and later calls fetch the next page
 * into recommendMorePageData. loadMoreStatus tells the list when to stop. The history rows go out
 * through a callback and a created order goes to WeChat pay.
 */
package com.example.sadas.ui.user

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.example.sadas.R
import com.example.sadas.SadaApplication
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseViewModel
import com.example.sadas.brvah.provider.TemplateMediaStaggered
import com.example.sadas.brvah.provider.TemplateNovelMediaStaggered
import com.example.sadas.brvah.provider.TemplateVideoMediaStaggered
import com.example.sadas.entity.UserInfo
import com.example.sadas.entity.VipPackageInfo
import com.example.sadas.ext.requestPay
import com.example.sadas.loadsir.LoadContentStatus
import com.example.sadas.utils.ToastUtils
import com.example.sadas.utils.mapper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Data of the "my" page: the user, the avatar upload, the VIP packages and their orders, the rank
 * switch, the history rows and the paged "guess you like" list.
 */
class UserViewModel : BaseViewModel() {
    val userInfo = MutableLiveData<UserInfo>()
    val sadaVipPackageInfo = MutableLiveData<List<VipPackageInfo>>()
    /**
     * Wrapping the value in Event means an observer that reads contentIfNotHandled acts on each
     * answer only once, even if the same value is delivered to it again.
     */
    val needShowTopRank = MutableLiveData<Event<Boolean>?>()
    val recommendFirstPageData = MutableLiveData<List<TemplateMediaStaggered>>()
    val recommendMorePageData = MutableLiveData<List<TemplateMediaStaggered>>()
    /**
     * The paging calls set this to End, Complete or Fail. The first page sets it only when the
     * list is already complete.
     */
    val loadMoreStatus = MutableLiveData<LoadMoreStatus>()

    /** The last page of the recommendations that was loaded (1-based). */
    private var recommendPageIndex = 1

    fun fetchUserInfo() {
        launch({
            val data = RetrofitClient.API_SERVICE.getUserInfo().apiData()
            // Kept for LoginAgainActivity, which shows them after a logout
            SadaApplication.mainMusicModule?.saveUserHeadAndNickName(data.avatar.orEmpty(), data.nickName.orEmpty())
            userInfo.value = data.mapper()
        }, showErrorToast = false)
    }

    /** Uploads the image at the content uri as the new avatar, then reloads the user. */
    fun fetchModifyHeadPic(uri: String) {
        pageLoadingShow.value = true
        launch({
            val context = Utils.getApp()
            val resolver = context.contentResolver
            // The whole image is read into memory before the upload. The non-null assertion throws
            // when the resolver gives no stream.
            val bytes = resolver.openInputStream(Uri.parse(uri))!!.use { it.readBytes() }
            val body = bytes.toRequestBody((resolver.getType(Uri.parse(uri)) ?: "image/*").toMediaTypeOrNull())
            RetrofitClient.API_SERVICE.modifyHeadPic(MultipartBody.Part.createFormData("file", "head_pic", body)).apiData()
            pageLoadingShow.value = false
            ToastUtils.showToast(context, context.getString(R.string.modify_head_pic_success_text))
            // Reloads the user so that userInfo carries the new avatar.
            fetchUserInfo()
        }, { pageLoadingShow.value = false })
    }

    fun fetchSadaVipPackageInfo() {
        launch({
            sadaVipPackageInfo.value = RetrofitClient.API_SERVICE.vipPackageList().apiData()
        }, showErrorToast = false)
    }

    fun fetchNeedShowTopRank() {
        launch({
            needShowTopRank.value = Event(RetrofitClient.API_SERVICE.needShowTopRank().apiData())
        }, showErrorToast = false)
    }

    fun fetchFirstPageRecommendDataList() {
        // Sets DEFAULT_LOADING before the request starts. An error sets ERROR instead.
        loadContentStatus.value = LoadContentStatus.DEFAULT_LOADING
        launch({
            val page = RetrofitClient.API_SERVICE.recommendList(1, PAGE_SIZE).apiData()
            val records = page.records.orEmpty()
            recommendPageIndex = 1
            // Positions on the first page start at 0.
            recommendFirstPageData.value = records.mapIndexed { i, it -> TemplateMediaStaggered(it, i) }
            loadContentStatus.value = if (records.isEmpty()) LoadContentStatus.EMPTY else LoadContentStatus.SUCCESS
            // Ends the list at once when the first page already holds every record, for example 7
            // records with a total of 7. A null total counts as 0, so the list always ends in that
            // case.
            if (records.size >= (page.total ?: 0)) loadMoreStatus.value = LoadMoreStatus.End
        }, { loadContentStatus.value = LoadContentStatus.ERROR }, false)
    }

    fun fetchMorePageRecommendDataList() {
        launch({
            // Requests the page after the last loaded one, for example page 2 after the first
            // page.
            val page = RetrofitClient.API_SERVICE.recommendList(recommendPageIndex + 1, PAGE_SIZE).apiData()
            val records = page.records.orEmpty()
            // Numbering continues after the rows already loaded: with PAGE_SIZE 10, page 2 starts
            // at index 10. The index grows only after a successful response, so a failed request
            // leaves it unchanged and a retry asks for the same page.
            val start = recommendPageIndex * PAGE_SIZE
            recommendPageIndex++
            recommendMorePageData.value = records.mapIndexed { i, it -> TemplateMediaStaggered(it, start + i) }
            // End once start plus this page's records reaches the total, for example 10 + 5
            // against a total of 15. Otherwise the status is Complete, so the list can ask for
            // more.
            loadMoreStatus.value =
                if (start + records.size >= (page.total ?: 0)) LoadMoreStatus.End else LoadMoreStatus.Complete
        }, { loadMoreStatus.value = LoadMoreStatus.Fail }, false)
    }

    /** Hands the first page of the three histories to callback (audio, video, novel). */
    fun userHistoryFirstPageData(
        callback: (
            audio: List<TemplateMediaStaggered>?,
            video: List<TemplateVideoMediaStaggered>?,
            novel: List<TemplateNovelMediaStaggered>?
        ) -> Unit
    ) {
        // Each list is null when the server sends none, and each list is numbered from 0. If the
        // request fails, the callback does not run.
        launch({
            val data = RetrofitClient.API_SERVICE.userHistoryFirstPage().apiData()
            callback(
                data.audio?.mapIndexed { i, it -> TemplateMediaStaggered(it, i) },
                data.video?.mapIndexed { i, it -> TemplateVideoMediaStaggered(it, i) },
                data.novel?.mapIndexed { i, it -> TemplateNovelMediaStaggered(it, i) }
            )
        }, showErrorToast = false)
    }

    /**
     * Orders the package and hands the order to WeChat pay; its result comes back on the bus
     * keys sada_pay_success / _failed / _cancel with the extra "payFor=orderId=packageId".
     */
    fun fetchCreateOrder(
        packageId: String,
        payFor: String,
        source: String,
        isAutoRenew: Boolean,
        mediaId: String,
        payChannel: String
    ) {
        // Loading is cleared as soon as the order comes back, before the pay request. The payment
        // result arrives later, through the bus.
        pageLoadingShow.value = true
        launch({
            val payInfo = RetrofitClient.API_SERVICE
                .createOrder(packageId, payFor, source, isAutoRenew, mediaId, payChannel).apiData()
            pageLoadingShow.value = false
            SadaApplication.wxApi.requestPay(payInfo, "$payFor=${payInfo.orderId}=$packageId")
        }, { pageLoadingShow.value = false })
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
