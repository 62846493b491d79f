/*
 * Shared view-model logic for a novel reader: it reports reading progress and history to the
 * server, caches novel details in the local database, publishes the album id, and toggles
 * bookshelf membership. Most methods take the current novel and chapter from ReadNovel and run
 * their requests inside launch. loadDetails is a suspend function, so the caller must run it in a
 * coroutine. Bookshelf changes are written back through ReadNovel.saveRead and announced with a
 * "novel_up_config" event, while collectResult and pageLoadingShow carry the outcome and the
 * loading state to the UI.
 */
package com.example.sadas.a_novel.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.sadas.R
import com.example.sadas.SadaActivityManager
import com.example.sadas.a_novel.dao.ChapterInfoEntity
import com.example.sadas.a_novel.dao.Novel
import com.example.sadas.a_novel.entity.NovelDetailsEntity
import com.example.sadas.a_novel.read.ReadNovel
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.AdBaseViewModel
import com.example.sadas.ext.getStringCompat
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.AdButtonReportData
import com.example.sadas.room.SadaDatabase
import com.example.sadas.store.isLogin
import com.example.sadas.store.userId
import com.example.sadas.ui.login.QuickLoginActivity
import com.example.sadas.utils.ToastUtils
import com.example.sadas.utils.mapper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

open class NewBaseNovelViewModel : AdBaseViewModel() {
    /**
     * Set to true at the start of the launched block, before the request in addToStatistic or
     * queryAlbumId has returned.
     */
    var isLoadSuccess = false
    val mAlbumId = MutableLiveData<String>()
    val collectResult = MutableLiveData<Boolean>()
    private val historyUploads = Mutex()
    fun addToStatistic() {
        // With a chapter index of -1 no request is made; a null current chapter otherwise falls
        // back to an empty chapter id.
        if (ReadNovel.durChapterIndex == -1) return
        launch({
            isLoadSuccess = true
            RetrofitClient.API_SERVICE
                .addToStatistic(
                    novelId = ReadNovel.novelId,
                    chapId = ReadNovel.curTextChapter?.chapterId ?: ""
                )
                .apiData()
        })
    }

    fun addNovelHistory(playInt: Int) {
        if (ReadNovel.durChapterIndex == -1) return
        // Builds a one-record batch:
        // {"type":"3","records":[{"novelId":…,"novelSubsetId":…,"playInt":playInt}]}.
        val jsonObject = JsonObject().apply {
            addProperty("type", "3")
            val jsonArray = JsonArray().apply {
                val jsonObj = JsonObject().apply {
                    addProperty("novelId", ReadNovel.novelId)
                    addProperty("novelSubsetId", ReadNovel.curTextChapter?.chapterId ?: "")
                    addProperty("playInt", playInt)
                }
                add(jsonObj)
            }
            add("records", jsonArray)
        }

        launch({
            // One upload at a time, in the order read, so that an earlier place can't reach the
            // server after a later one and replace it.
            historyUploads.withLock {
                RetrofitClient.API_SERVICE.UploadReadHistory(
                    jsonObject.toString().toRequestBody("application/json".toMediaType())
                ).apiData()
            }
            // Posted only after the upload has returned without throwing, so the history shelf
            // refresh with value 6 follows a finished upload.
            LiveEventBus.get("history_shelf_refresh", Int::class.javaObjectType).post(6)
        })
    }

    /**
     * Fetches and maps the detail, builds the Novel row and the cached detail chapter, stores
     * both, then calls callback with the Novel. Without launch, any network or database exception
     * reaches the caller, and callback is then never called.
     */
    suspend fun loadDetails(novelId: String, locationKey: String, callback: (Novel) -> Unit) {
        val novelDetailsApiData = RetrofitClient.API_SERVICE
            .novelDetail(novelId, locationKey)
            .apiData()
        val novelDetailEntity = mapper(novelDetailsApiData)
        // The server's sortNum becomes durChapterIndex by subtracting one (sortNum 5 gives index
        // 4), and chapterCount adds one to novelSubSetSum (20 gives 21).
        val novel = Novel(
            novelId,
            locationKey,
            novelName = novelDetailEntity.novelName,
            novelNameCn = novelDetailEntity.novelNameCn,
            albumId = novelDetailEntity.albumId,
            albumNameCn = novelDetailEntity.albumNameCn,
            shouldNovelSubset = novelDetailEntity.shouldNovelSubset,
            description = novelDetailEntity.description,
            tagNames = novelDetailEntity.tagNames,
            cover = novelDetailEntity.cover,
            isVip = novelDetailEntity.isVip,
            durChapterIndex = novelDetailEntity.sortNum - 1,
            durPageIndexPlayInt = novelDetailEntity.playInt,
            isInBookshelf = novelDetailEntity.isInBookshelf,
            totalChapterNum = novelDetailEntity.novelSubSetSum + 1
        )

        val novelDetailsEntity = NovelDetailsEntity(
            cover = novelDetailEntity.cover,
            bookName = novelDetailEntity.novelName,
            tagNames = novelDetailEntity.tagNames,
            description = novelDetailEntity.description,
            isVip = novelDetailEntity.isVip
        )
        // Cached detail page entry stored as chapter "0"
        val novelDetailEntityCache = ChapterInfoEntity(
            userId = locationKey,
            novelId = novelId,
            novelSubSetId = "0",
            false,
            novelSubsetName = "详情页",
            "",
            "",
            0,
            0,
            false,
            true,
            detailsData = novelDetailsEntity,
            null,
            0L
        )
        // The cached chapter row is written before the novel row is inserted or updated, and
        // callback runs only after both writes.
        SadaDatabase.getInstance().chapterDao()
            .insertChapter(novelDetailEntityCache)
        withContext(Dispatchers.IO) { SadaDatabase.getInstance().novelDao().insertOrUpdateNovel(novel) }
        callback(novel)

    }

    /**
     * Requests the full detail for ReadNovel.novelId only to publish its albumId through mAlbumId.
     */
    fun queryAlbumId() {
        launch({
            isLoadSuccess = true
            RetrofitClient.API_SERVICE
                .novelDetail(ReadNovel.novelId, userId)
                .apiData()
                .let {
                    val novelDetailEntity = mapper(it)
                    mAlbumId.value = novelDetailEntity.albumId
                }
        })

    }

    // 收藏小说
    fun collectNovel() {
        // Does nothing when there is no top activity. A user who is not logged in is sent to the
        // login screen, and the bookshelf is left as it is.
        SadaActivityManager.topActivity?.let {

            if (!isLogin()) {

                QuickLoginActivity.startActivity(it)

            } else {
                // Chooses between removal and addition from the local ReadNovel.isInBookshelf
                // flag.
                if (ReadNovel.isInBookshelf) {
                    deleteBookShelfSingle()
                } else {
                    // addBookShelf
                    addBookShelf()
                }
            }
        }

    }


    // 移出小说
    fun deleteBookShelfSingle() {
        // Local state changes only after the server call succeeds. On error only the loading state
        // is cleared, so isInBookshelf keeps its old value.
        launch({
            pageLoadingShow.value = true
            RetrofitClient.API_SERVICE
                .deleteBookShelfSingle(ReadNovel.novelId)
                .apiData()
            ReadNovel.isInBookshelf = false
            ReadNovel.saveRead()
            LiveEventBus.get("novel_up_config", Boolean::class.javaObjectType).post(true)
            // collectResult is set to true after both removal and addition, so it marks that a
            // change finished, not whether the novel is on the shelf.
            collectResult.value = true
            pageLoadingShow.value = false
        }, error = {
            pageLoadingShow.value = false
        })
    }

    // 添加小说
    fun addBookShelf(invoke: (() -> Unit)? = null) {
        // The loading state is shown before launch here, but inside it in deleteBookShelfSingle.
        pageLoadingShow.value = true
        launch({
            RetrofitClient.API_SERVICE
                .addBookShelf(
                    buildJsonRequestBody(
                        mapOf(
                            Pair(
                                "novelId", ReadNovel.novelId
                            )
                        )
                    )
                )
                .apiDataCollectNovel {
                }?.let {
                    //添加成功
                    ToastUtils.showToast(
                        SadaActivityManager.topActivity,
                        SadaActivityManager.topActivity.getStringCompat(R.string.add_book_shelf_success_text)
                    )
                }
            // Runs whether or not apiDataCollectNovel returned null, so only the toast depends on
            // that result; an exception skips this and goes to errorHandler.
            ReadNovel.isInBookshelf = true
            ReadNovel.saveRead()
            LiveEventBus.get("novel_up_config", Boolean::class.javaObjectType).post(true)
            collectResult.value = true
            // The optional callback runs after the local state is saved and the event is posted,
            // and before the loading state is cleared.
            invoke?.invoke()
            pageLoadingShow.value = false
        }, error = {
            pageLoadingShow.value = false
        })
    }

    /**
     * Sends an "eventAdButton" event for a novel. The novel and chapter titles default to empty
     * strings when ReadNovel.novel is null, and the chapter position is sent as text.
     */
    fun reportAdv(buttonType: String, curChapPosition: Int) {
        ReportDataHelper.reportEvent(
            "eventAdButton",
            AdButtonReportData(
                "novel",
                ReadNovel.novel?.novelNameCn ?: "",
                ReadNovel.novel?.durChapterTitle ?: "",
                curChapPosition.toString(),
                buttonType
            )
        )
    }

}
