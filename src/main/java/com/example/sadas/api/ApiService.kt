package com.example.sadas.api

import com.example.sadas.a_novel.apidata.ChapterInfoApiData
import com.example.sadas.a_novel.apidata.NovelDetailApiData
import com.example.sadas.a_novel.entity.NovelTextByIdEntity
import com.example.sadas.api.domain.AppNewVersionInfoApiData
import com.example.sadas.api.domain.ConfigInfoApiData
import com.example.sadas.api.domain.GiveEntity
import com.example.sadas.api.domain.LoginOutApiData
import com.example.sadas.api.domain.LoginResultApiData
import com.example.sadas.api.domain.NewUserWelfareApiData
import com.example.sadas.api.domain.PagingApiData
import com.example.sadas.api.domain.TopRankApiData
import com.example.sadas.api.domain.UserInfoApiData
import com.example.sadas.api.domain.UnreadMessageApiData
import com.example.sadas.api.domain.UserHistoryApiData
import com.example.sadas.api.domain.XJReceiveEntity
import com.example.sadas.entity.DailyShareItemInfo
import com.example.sadas.entity.MediaInfo
import com.example.sadas.entity.MediaTypeAllInfo
import com.example.sadas.entity.NovelMediaInfo
import com.example.sadas.entity.VipPackageInfo
import com.example.sadas.entity.WechatPayInfo
import com.example.sadas.home.entity.HomeDataPopupEntity
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The app's server API, relative to RetrofitClient.BASE_URL. Conventions:
 * - paths are `area/action`, lower camel case, no leading slash;
 * - reads are GET with @Query parameters; writes are POST, with the caller's JSON RequestBody
 *   where the caller builds one, else form fields (@FormUrlEncoded);
 * - the user is named by the X-Access-Token header that CommonParamsInterceptor adds;
 * - every reply is the envelope {"data": "<16-char IV><base64 AES-CBC text>"} whose plain text is
 *   {"code": 200, "message": "...", "result": ...} (see DecryptResponseInterceptor, ApiResult);
 *   `result` must be non-null for a success, so writes answer `true`; code 40017 means the
 *   bookshelf is full, 40018 (NEED_VIP_CODE) that the content needs VIP;
 * - CommonParamsInterceptor signs each request: header `sign` = MD5 of the sign key, `deviceId`,
 *   the path above, the sorted query/form/JSON parameters as `k=v&...` and header `timestamp`.
 */
interface ApiService {
    @GET("app/config")
    suspend fun getConfigInfo(): ApiResult<ConfigInfoApiData>

    /** body: one analytics event, {"event_id", "create_time", "compound_id", "tableType"} */
    @POST("report/event")
    suspend fun reportEvent(@Body body: RequestBody): ApiResult<Any>

    @POST("user/loginOut")
    suspend fun loginOut(): ApiResult<LoginOutApiData>

    /** body: {"token"} (the stored re-login token) */
    @POST("user/tokenLogin")
    suspend fun tokenLogin(@Body body: RequestBody): ApiResult<LoginResultApiData>

    /** body: {"mobile", "code"} (the SMS code that getVerifyCode sent to mobile) */
    @POST("user/login")
    suspend fun codeLogin(@Body body: RequestBody): ApiResult<LoginResultApiData>

    /** body: {"code"} (the code of a WeChat authorization) */
    @POST("user/wechatLogin")
    suspend fun wechatLogin(@Body body: RequestBody): ApiResult<LoginResultApiData>

    /** body: {"token", "opToken", "operator"} (a SecVerify one-tap result) */
    @POST("user/quickLogin")
    suspend fun quickLogin(@Body body: RequestBody): ApiResult<LoginResultApiData>

    @GET("user/newUserGuide")
    suspend fun newUserGuide(): ApiResult<NewUserWelfareApiData>

    @GET("user/info")
    suspend fun getUserInfo(): ApiResult<UserInfoApiData>

    @GET("app/checkVersion")
    suspend fun checkAppVersion(@Query("versionCode") versionCode: String): ApiResult<AppNewVersionInfoApiData>

    /** body: {"mobile"} */
    @POST("user/verifyCode")
    suspend fun getVerifyCode(@Body body: RequestBody): ApiResult<Any>

    @FormUrlEncoded
    @POST("user/bindWeChat")
    suspend fun bindWeChat(@Field("wxToken") wxToken: String): ApiResult<Any>

    @FormUrlEncoded
    @POST("user/bindPhone")
    suspend fun bindPhone(@Field("phone") phone: String, @Field("code") code: String): ApiResult<Any>

    @FormUrlEncoded
    @POST("user/unBindWeChat")
    suspend fun unBindWeChat(@Field("code") code: String, @Field("phone") phone: String): ApiResult<Any>

    /** By SMS code (wxToken "") or by WeChat (code ""). */
    @FormUrlEncoded
    @POST("user/unregister")
    suspend fun unregisterAccount(@Field("code") code: String, @Field("wxToken") wxToken: String): ApiResult<Any>

    @GET("member/giveList")
    suspend fun getGiveList(): ApiResult<GiveEntity>

    @FormUrlEncoded
    @POST("member/xjReceive")
    suspend fun xJReceive(@Field("shareId") shareId: String): ApiResult<XJReceiveEntity>

    @GET("rank/list")
    suspend fun getRankList(): ApiResult<TopRankApiData>

    /** Whether an ad may show at this place: true lets the ad SDK load one. */
    @GET("adv/switch")
    suspend fun adSwitch(@Query("bookStrategy") bookStrategy: Int, @Query("offset") offset: Int): ApiResult<Boolean>

    @FormUrlEncoded
    @POST("novel/addToStatistic")
    suspend fun addToStatistic(@Field("novelId") novelId: String, @Field("chapId") chapId: String): ApiResult<Any>

    /**
     * body: {"type", "records": [{"novelId", "novelSubsetId", "playInt"}]}; type "3" is a novel,
     * playInt the page read in that chapter. novelDetail gives the last one back.
     */
    @POST("history/upload")
    suspend fun UploadReadHistory(@Body body: RequestBody): ApiResult<Any>

    /**
     * sortNum is the sortNum of the chapter last read (1, the first, when none), playInt the page
     * read in it, novelSubSetSum the number of chapters.
     */
    @GET("novel/detail")
    suspend fun novelDetail(@Query("novelId") novelId: String, @Query("userId") userId: String): ApiResult<NovelDetailApiData>

    @FormUrlEncoded
    @POST("bookshelf/delete")
    suspend fun deleteBookShelfSingle(@Field("novelId") novelId: String): ApiResult<Any>

    /** body: {"novelId"}; code 40017 means the bookshelf is full. */
    @POST("bookshelf/add")
    suspend fun addBookShelf(@Body body: RequestBody): ApiResult<Any>

    /**
     * offset is the 1-based page number, limit the page size; sort 0 lists by sortNum ascending
     * (1, 2, ...; the chapter number), 1 descending. A record's viewMode is 0 for a free chapter, 1
     * for a VIP one, 2 for a VIP one that a rewarded ad may also open; isBuy is true when this user
     * may read it (a VIP member, or opened).
     */
    @GET("novel/chapterList")
    suspend fun chapterList(
        @Query("userId") userId: String,
        @Query("novelId") novelId: String,
        @Query("sort") sort: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): ApiResult<PagingApiData<ChapterInfoApiData>>

    /**
     * The text of a chapter (chapId: its novelSubSetId); code 40018 (NEED_VIP_CODE) when it is
     * locked for this user.
     */
    @GET("novel/chapterContent")
    suspend fun novelTextById(
        @Query("novelId") novelId: String,
        @Query("chapId") chapId: String
    ): ApiResult<NovelTextByIdEntity>

    /** The new avatar image, as the multipart part "file". */
    @Multipart
    @POST("user/modifyHeadPic")
    suspend fun modifyHeadPic(@Part file: MultipartBody.Part): ApiResult<Any>

    /** The first page of each listening, watching and reading history. */
    @GET("history/firstPage")
    suspend fun userHistoryFirstPage(): ApiResult<UserHistoryApiData>

    /** "Guess you like": offset is the 1-based page number, limit the page size. */
    @GET("recommend/list")
    suspend fun recommendList(@Query("offset") offset: Int, @Query("limit") limit: Int): ApiResult<PagingApiData<MediaInfo>>

    /** The VIP packages on sale. */
    @GET("member/packageList")
    suspend fun vipPackageList(): ApiResult<List<VipPackageInfo>>

    /** Whether the "my" page shows the listening rank entry. */
    @GET("rank/isShow")
    suspend fun needShowTopRank(): ApiResult<Boolean>

    /**
     * Creates an order for a package, to be paid through WeChat; payFor says what it buys
     * ("1" VIP), source the page it was bought from. The order is paid only once the server is
     * told so by the payment service.
     */
    @FormUrlEncoded
    @POST("order/create")
    suspend fun createOrder(
        @Field("packageId") packageId: String,
        @Field("payFor") payFor: String,
        @Field("source") source: String,
        @Field("isAutoRenew") isAutoRenew: Boolean,
        @Field("mediaId") mediaId: String,
        @Field("payChannel") payChannel: String
    ): ApiResult<WechatPayInfo>

    /** Which kinds of message have unread news. */
    @GET("message/unread")
    suspend fun unreadMessage(): ApiResult<UnreadMessageApiData>

    /** Whether a reply to the user's feedback is unread. */
    @GET("feedback/unread")
    suspend fun feedbackUnread(): ApiResult<Boolean>

    /** The novels on the user's bookshelf. */
    @GET("bookshelf/list")
    suspend fun bookShelfList(): ApiResult<List<NovelMediaInfo>>

    /** Likes (like = true) or unlikes a daily share; answers it with its new state. */
    @FormUrlEncoded
    @POST("dailyShare/like")
    suspend fun likeDailyShare(@Field("id") id: String, @Field("like") like: Boolean): ApiResult<DailyShareItemInfo>

    /** A daily share and whether the user likes it. */
    @GET("dailyShare/detail")
    suspend fun dailyShareDetail(@Query("id") id: String): ApiResult<DailyShareItemInfo>

    /** The popup of the home screen, if there is one. */
    @GET("home/popup")
    suspend fun homePopup(): ApiResult<HomeDataPopupEntity>

    /** All media types of a home tab. */
    @GET("mediaType/all")
    suspend fun mediaTypeAll(@Query("tabId") tabId: Int): ApiResult<List<MediaTypeAllInfo>>
}
