/*
 * Builds analytics reports and sends each one through
 * BaseApplicationManager.operateFun.reportEvent. The page, play, click, search and payment helpers
 * each build a JSONObject and hand it to uploadOnClickEvent, which launches the report on an IO
 * coroutine without waiting. Page timing relies on the shared PageInfo objects in map. onPageStart
 * must run before onPageStop for the same key, because stop reads the start time that start wrote.
 * uploadEvent is the suspending path for a stored EventData, and two helpers read the active
 * network's capabilities.
 */
package com.lanbetix.common.zennefen.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.domain.PageInfo
import com.lanbetix.common.zennefen.net.bean.BigDataPauseEvent
import com.lanbetix.common.zennefen.net.bean.BigDataPlayEvent
import com.lanbetix.common.zennefen.net.bean.EventData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

object BigDataUtil {

    /**
     * Page keys are sent as pageSign; only keys present in map are timed by onPageStart and
     * onPageStop.
     */
    const val PAGE_HOME = "homePage"                           //首页
    const val PAGE_SEARCH = "searchPage"                       //搜索
    const val PAGE_HOME_SINGER = "homeSingerPage"              //歌手精选推荐
    const val PAGE_HOT_SONG_LIST = "hotSongList"               //热歌榜
    const val PAGE_NEW_SONG_LIST = "newSongList"               //新歌榜
    const val PAGE_SONG_SECOND_CLASSIFY = "secondClassifyPage" //分类二级页面
    const val PAGE_MY = "myPage"                               //我的
    const val PAGE_THEME_SONG = "themeSongPage"                //主题音乐
    const val PAGE_SONG_PLAYING = "songPlayingPage"            //歌曲播放页
    const val PAGE_SONG_CLASSIFY = "ClassifyPage"                //歌曲分类页面
    const val PAGE_DAILY_SONG_LIST = "dailySongList"           //每日推荐
    const val PAGE_RECENT_SONG_LIST = "recentlySongList"       //最近播放
    const val PAGE_SETUP = "SetupPage"                         //设置
    const val PAGE_RECOMMEND_SONG_LIST = "recommendSongList"   //歌单推荐

    /**
     * Event ids; the upload methods below pass the same strings as literals.
     */
    const val EVENT_SEARCH = "searchTrigger"                   //搜索
    const val EVENT_CLICK = "ElementClick"                     //点击按钮事件
    const val EVENT_PAY = "PaymentTracking"                    //埋点事件
    const val EVENT_LOGIN = "slogIn"                            //登录

    /**
     * Each PageInfo here is one shared mutable instance per page, so timing a page overwrites its
     * previous fromPageId and startDuration. Keys not listed, such as PAGE_DAILY_SONG_LIST, are
     * ignored by the timing methods.
     */
    val map = mapOf(
        PAGE_HOME to PageInfo(PAGE_HOME, "首页"),
        PAGE_SEARCH to PageInfo(PAGE_SEARCH, "搜索"),
        PAGE_MY to PageInfo(PAGE_MY, "我的"),
        PAGE_THEME_SONG to PageInfo(PAGE_THEME_SONG, "主题音乐"),
        PAGE_SONG_SECOND_CLASSIFY to PageInfo(PAGE_SONG_SECOND_CLASSIFY, "分类二级页面"),
        PAGE_HOME_SINGER to PageInfo(PAGE_HOME_SINGER, "歌手精选推荐"),
        PAGE_SONG_PLAYING to PageInfo(PAGE_SONG_PLAYING, "歌曲播放页"),
        PAGE_NEW_SONG_LIST to PageInfo(PAGE_NEW_SONG_LIST, "新歌榜"),
        PAGE_HOT_SONG_LIST to PageInfo(PAGE_HOT_SONG_LIST, "热歌榜"),
        PAGE_SETUP to PageInfo(PAGE_SETUP, "设置"),
        PAGE_SONG_CLASSIFY to PageInfo(PAGE_SONG_CLASSIFY, "歌曲分类页面"),
        PAGE_RECOMMEND_SONG_LIST to PageInfo(PAGE_RECOMMEND_SONG_LIST, "歌单推荐")
    )


    /**
     * Starts a new IO-dispatched coroutine on every call and returns at once; with empty success
     * and error callbacks, the caller never learns whether the report went out.
     */
    fun uploadOnClickEvent(eventId:String,compoundId: JSONObject){
        CoroutineScope(Dispatchers.IO).launchTask(
            false,
            task = {
                uploadEvent(EventData(eventId, compoundId.toString(), System.currentTimeMillis()))

            },
            success = {
            }, error = {
            }
        )

    }



    /**
     * 重新上传本地保存的(上报失败的)事件; 上报成功后由宿主删除
     */
    suspend fun uploadLocalEvent() {
        BaseApplicationManager.zennefenRoom.eventDataDao().getAllEventData().forEach {
            uploadEvent(it)
        }
    }

    /**
     * 上传事件
     */
    suspend fun uploadEvent(eventData: EventData){
        // compoundId holds a JSON string; parsing it first means a malformed value stops the
        // upload before anything is sent.
        var compoundJson: JSONObject?
        try{
            compoundJson = JSONObject(eventData.compoundId)
        }catch (e: Exception) {
            // The log call is wrapped as well, so a failure while logging cannot escape; in both
            // cases the method returns without reporting.
            try {
                Timber.tag("BigDataUtilUpLoad")
                    .d(e, "compoundId 非法，内容为：${eventData.compoundId}")
            } catch (e: Exception) {
                Timber.tag("BigDataUtilUpLoad").d(e, "上传事件失败")
            }
            return
        }
        try{
            // Payload shape: event_id, create_time formatted from the stored timestamp by
            // TimeUtils, compound_id as a nested object rather than a string, and tableType fixed
            // at 2.
            val jsonData = JSONObject()
            jsonData.put("event_id",eventData.eventId)
            jsonData.put("create_time", TimeUtils.timestampToString(eventData.createTime))
            jsonData.put("compound_id",compoundJson)
            jsonData.put("tableType",2)
            val rawData = jsonData.toString().trimIndent()
            Timber.tag("BigDataUtilUpLoad").d("原始数据：$rawData")
            // Any exception from the report is caught below and only logged, so callers see a
            // normal return whether or not the report succeeded.
            BaseApplicationManager.operateFun
                .reportEvent(eventData,rawData)
            Timber.tag("BigDataUtilUpLoad").d("接口提交成功，删除：$eventData")
        } catch (e:Exception){
            Timber.tag("BigDataUtilUpLoad")
                .d(e,"上传事件失败")
        }
    }

    /**
     * 拓展函数：判断当前是否存在可交互的网络连接
     */
    fun Context.isNetworkAvailable(): Boolean {
        // This extension is declared inside the object, so it can only be called where BigDataUtil
        // is in scope, for example within with(BigDataUtil).
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // 1. 获取默认激活的网络
        val activeNetwork = connectivityManager.activeNetwork ?: return false

        // 2. 获取网络的能力
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // 3. 关键：检查是否有联网能力（NET_CAPABILITY_INTERNET）
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }


    /**
     * Returns a display label, or "无网络" when there is no active network or its capabilities cannot
     * be read.
     */
    fun getNetworkType(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // 使用 NetworkCapabilities 判断连接类型
        val network = cm.activeNetwork ?: return "无网络"
        val capabilities = cm.getNetworkCapabilities(network) ?: return "无网络"

        // Order matters: a network that reports both Wi-Fi and cellular transports is labelled
        // "WiFi" because that branch is checked first.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "有线网络"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "移动网络"
            else -> "其他"
        }
    }


     fun onPageStart(pageType:String,mFromPageId:String)
    {
        Timber.d("onPageStart:$pageType")
        // Records the source page and the start time in milliseconds on the shared PageInfo for
        // this key; keys missing from map do nothing.
        map[pageType]?.let {
            it.fromPageId=mFromPageId
            it.startDuration=System.currentTimeMillis()
        }
    }

     fun onPageStop(pageType:String)
    {
        // Only pages present in map are reported, and they go out under the PageView event id.
        map[pageType]?.let {
            // A zero startDuration means onPageStart has not run for this page since its last
            // report, so nothing is reported.
            if (it.startDuration>0){
                // Rounds up to whole seconds: a page started at 1000 ms and stopped at 3500 ms
                // gives 2.5, which is reported as 3.
                it.stayDuration=Math.ceil((System.currentTimeMillis() - it.startDuration) / 1000.0).toLong()
                it.startDuration=0
                //PageView
                kotlin.runCatching {
                    val jsonObject= JSONObject()
                    jsonObject.put("pageSign",it.pageSign)
                    jsonObject.put("pageName",it.pageName)
                    jsonObject.put("fromPageId",it.fromPageId)
                    jsonObject.put("stayDuration",it.stayDuration)
                    uploadOnClickEvent("PageView", jsonObject)
                    Timber.d("onPageStop   :$jsonObject")
                }
            }
        }
    }


    fun uploadPlayEvent(data: BigDataPlayEvent)
    {
        kotlin.runCatching {

            // A null result from JsonUtil.jsonFromObject sends nothing, and a string that
            // JSONObject cannot parse is swallowed by runCatching.
            JsonUtil.jsonFromObject(data)?.let {
                val jsonObject= JSONObject(it)
                uploadOnClickEvent("PlayStart", jsonObject)
                Timber.d("大数据上报的数据  PlayStart :$it")
            }
        }
    }

    fun uploadPauseEvent(data: BigDataPauseEvent)
    {
        kotlin.runCatching {

            // Works the same way as uploadPlayEvent, but reports under the PlayInterrupt event id.
            JsonUtil.jsonFromObject(data)?.let {
                val jsonObject= JSONObject(it)
                uploadOnClickEvent("PlayInterrupt", jsonObject)
                Timber.d("大数据上报的数据  PlayInterrupt :$it")
            }
        }
    }

    //ElementClick
    fun uploadClickEvent(elementType:String,elementId:String,sourcePage:String,position:String?="",linkContent:String?="")
    {

        Timber.d("点击事件：elementType=$elementType elementId=$elementId sourcePage=$sourcePage position=$position linkContent=$linkContent")
        // With org.json, putting a null value removes the key, so a null position or linkContent
        // is left out, while the default empty string is sent as "".
        val jsonObject= JSONObject()
        jsonObject.put("elementType",elementType)
        jsonObject.put("elementId",elementId)
        jsonObject.put("sourcePage",sourcePage)
        jsonObject.put("position",position)
        jsonObject.put("linkContent",linkContent)
        uploadOnClickEvent("ElementClick", jsonObject)
    }

    //searchTrigger
    fun uploadSearchEvent(searchKeyword:String?,autoComplete:Boolean)
    {
        // A null searchKeyword leaves that key out of the payload, because put with null removes
        // it.
        val jsonObject= JSONObject()
        jsonObject.put("searchKeyword",searchKeyword)
        jsonObject.put("autoComplete",autoComplete)
        uploadOnClickEvent("searchTrigger", jsonObject)
        Timber.d("searchTrigger   :searchKeyword=$searchKeyword autoComplete=$autoComplete")
    }

//    PaymentTracking
    @Throws(JSONException::class)
    fun uploadPayEvent(paymentType:String,targetName:String?,packageId:String?="",isPay:String,orderId:String?="")
    {
        // A null targetName, packageId or orderId is left out of the JSON, while the default empty
        // strings are sent as "".
        val jsonObject= JSONObject()
        jsonObject.put("PaymentType",paymentType)
        jsonObject.put("targetName",targetName)
        jsonObject.put("packageId",packageId)
        jsonObject.put("isPay",isPay)
        jsonObject.put("orderId",orderId)
        uploadOnClickEvent("PaymentTracking", jsonObject)
    }

}
