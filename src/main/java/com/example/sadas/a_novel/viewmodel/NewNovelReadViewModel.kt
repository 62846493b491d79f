/*
 * Drives the novel reader screen. initData loads the novel's details into mNovel, and
 * refreshActivity clears the stored chapters first and then calls initData again. insertAdv
 * appends one native ad page to the end of the current chapter. ReadNovel.isInsertingAd() is set
 * before the asynchronous ad switch and ad load run, so that overlapping calls stop early. The
 * failure branches clear that flag here, while a successful insert passes control to
 * ReadNovel.insertAdv().
 */
package com.example.sadas.a_novel.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.sadas.SadaActivityManager
import com.example.sadas.a_novel.dao.Novel
import com.example.sadas.a_novel.read.ReadNovel
import com.example.sadas.a_novel.read.text.TextPage
import com.example.sadas.a_ttadv.request.TTAdManagerHolder
import com.example.sadas.a_ttadv.request.loadNativeAd
import com.example.sadas.dialog.PrivacyPolicyAgreeDialogFragment
import com.example.sadas.ext.novelIsLock
import com.example.sadas.loadsir.LoadContentStatus
import com.example.sadas.room.SadaDatabase
import com.example.sadas.store.getReportId
import com.example.sadas.store.getUserId
import com.example.sadas.store.isLogin
import com.example.sadas.utils.getSpValue
import com.bytedance.sdk.openadsdk.TTAdSdk

class NewNovelReadViewModel: NewBaseNovelViewModel(){

    val mNovel = MutableLiveData<Novel>()

    /**
     * Set true inside initData before the details request starts, and reset to false at the start
     * of refreshActivity.
     */
    var isInitFinish = false

    fun initData(novelId : String) {
        launch(
            block = {
                loadContentStatus.value = LoadContentStatus.DEFAULT_LOADING
                val userId = if (isLogin()) getUserId() else getReportId()
                isInitFinish = true
                loadDetails(novelId = novelId, locationKey = userId) {
                    // The callback gets the loaded novel and publishes it to observers of mNovel.
                    mNovel.value = it
                }
                loadContentStatus.value = LoadContentStatus.SUCCESS
            },
            error = {
                loadContentStatus.value = LoadContentStatus.ERROR
            }
        )
    }

    fun refreshActivity(){
        launch(
            block = {
                isInitFinish = false
                val userId = if (isLogin()) getUserId() else getReportId()
                SadaDatabase.getInstance().chapterDao().deleteChaptersByUserIdAndNovelId(userId = userId,novelId = ReadNovel.novelId)
                initData(ReadNovel.novelId)
            }
        )
    }

    fun insertAdv() {
        val curTextChapter = ReadNovel.curTextChapter
        curTextChapter ?: return
        val pages = curTextChapter.pages
        pages ?: return
        // content type 2 marks an ad page
        val needContinue = pages.any {
            it.contentType == 2
        }
        if (needContinue) return
        // Returns if another insert is already waiting for its ad.
        if (ReadNovel.isInsertingAd().get()) return
        val novelPage = pages.getOrNull(0) ?: return
        // The first page stands for the whole chapter. Its viewModel and isBuy values decide
        // whether the chapter is locked, and locked chapters get no ad.
        val curChapterNovelId = novelPage.viewModel
        val curChapterIsBuy = novelPage.isBuy
        val topAct = SadaActivityManager.topActivity ?: return
        if (novelIsLock(viewModel = curChapterNovelId, isBuy = curChapterIsBuy)) return
        // The flag is set before the asynchronous adSwitch call, so a repeat call during the wait
        // returns at the isInsertingAd check.
        ReadNovel.isInsertingAd().set(true)
        adSwitch(bookStrategy = 1, offset = 3, next = { isOpening ->
            if (isOpening) {
                if (getSpValue("agree_privacy_policy_key", false)) {
                    // If the SDK is not ready, the flag is cleared and the SDK is initialised, so
                    // a later call can try again.
                    if (TTAdSdk.isSdkReady()){
                        topAct.loadNativeAd({ ad ->
                            if (ad != null) {
                                // The chapter is checked again after the ad loads, because the
                                // current chapter or its pages may have changed during the wait.
                                val curTextChapterV = ReadNovel.curTextChapter
                                curTextChapterV ?: run { ReadNovel.isInsertingAd().set(false); return@loadNativeAd }
                                val pagesV = curTextChapterV.pages
                                pagesV ?: run { ReadNovel.isInsertingAd().set(false); return@loadNativeAd }
                                val needContinueV = pagesV.any {
                                    it.contentType == 2
                                }
                                if (needContinueV) { ReadNovel.isInsertingAd().set(false); return@loadNativeAd }
                                val curTextChapter = ReadNovel.curTextChapter
                                val pages = curTextChapter?.pages
                                if (pages != null) {
                                    // Using pages.size as the position makes it the new last
                                    // index. For example, with 12 pages the ad page gets position
                                    // 12.
                                    pages.add(TextPage(
                                        index = pages.size,
                                        isLoading = false,
                                        isError = false,
                                        isBuy = false,
                                        contentType = 2,
                                        adView = ad,
                                    ))
                                    ReadNovel.insertAdv()
                                    return@loadNativeAd
                                }
                            }
                            // Reached when no ad was returned or the current chapter has no pages
                            // at this point.
                            ReadNovel.isInsertingAd().set(false)
                        }, advHeight = 300)
                    }else {
                        ReadNovel.isInsertingAd().set(false)
                        TTAdManagerHolder.init(topAct)
                    }
                } else {
                    ReadNovel.isInsertingAd().set(false)
                    PrivacyPolicyAgreeDialogFragment.newInstance().show(topAct.supportFragmentManager)
                }
            } else {
                ReadNovel.isInsertingAd().set(false)
            }
        })
    }
}
