/*
 * The music module's server API, reached as RetrofitClient.getApiGather. Conventions:
 * - every path is relative to the base URL (RetrofitClient) and has no leading slash;
 * - reads are GET with query parameters, writes are POST with form fields (snake_case names);
 * - paging is `page` (from 1) and `limit` (page size);
 * - every reply is the ApiResponse envelope {"code", "message", "data"}; the type argument below
 *   is what "data" holds;
 * - each request carries the headers `token` (the signed-in user's token, empty when signed out)
 *   and `language` ("uy" or "zh").
 */
package com.lanbetix.common.zennefen.net

import com.lanbetix.common.zennefen.domain.BannerData
import com.lanbetix.common.zennefen.domain.SuggestListItemData
import com.lanbetix.common.zennefen.domain.VipItemData
import com.lanbetix.common.zennefen.net.bean.AuthorData
import com.lanbetix.common.zennefen.net.bean.HomeConfigResult
import com.lanbetix.common.zennefen.net.bean.MusicConfig
import com.lanbetix.common.zennefen.net.bean.MusicListData
import com.lanbetix.common.zennefen.net.bean.MusicThemeListData
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.RecommendWords
import com.lanbetix.common.zennefen.net.bean.SearchDataEntiy
import com.lanbetix.common.zennefen.net.bean.SortResult
import com.lanbetix.common.zennefen.net.bean.TopicListData
import com.lanbetix.common.zennefen.net.bean.UserInfoData
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation; every method is suspend, so transport and HTTP failures
 * surface as exceptions, and callers unwrap the envelope with apiData, which throws
 * NetRequestException when code is not "200". Most payload types are nullable, so a successful
 * reply can still carry null data.
 */
interface ApiGather {
    /** 音乐模块配置 */
    @GET("config")
    suspend fun queryConfig(): ApiResponse<MusicConfig?>

    /** 首页配置: 浮标, 自定义入口, 各板块 */
    @GET("config/home")
    suspend fun getHomeConfig(): ApiResponse<HomeConfigResult?>

    /**
     * Takes no parameters; the banner list may come back null even on success, so callers must
     * handle a null list.
     */
    @GET("banner")
    suspend fun getBanner(): ApiResponse<List<BannerData>?>

    /**
     * Sends no parameters, so the user is known only through the token header that RetrofitClient
     * adds. The result holds the fields storeUserInfo saves.
     */
    @GET("user/info")
    suspend fun getUserInfo(): ApiResponse<UserInfoData?>

    /**
     * The id travels as a string query, e.g. musicDetail("42") requests music/detail?music_id=42.
     */
    @GET("music/detail")
    suspend fun musicDetail(@Query("music_id") musicId: String): ApiResponse<MusicType?>

    /** 每日推荐 (type 1) 与每周新歌 (type 2) */
    @GET("music/day")
    suspend fun getOneDayMusic(@Query("type") type: Int): ApiResponse<List<MusicType>?>

    /** 最近播放 */
    @GET("music/recent")
    suspend fun queryCurrentPlayList(
        @Query("device_id") deviceId: String,
        @Query("page") page: Int = 1,
        @Query("limit") record: Int = 20
    ): ApiResponse<MusicListData?>

    /** 记录一首最近播放 */
    @FormUrlEncoded
    @POST("music/recent/add")
    suspend fun addRecent(
        @Field("device_id") deviceId: String,
        @Field("type") type: String,
        @Field("music_id") musicId: String,
        @Field("file") file: String?,
        @Field("file_mp3") fileMp3: String?,
        @Field("cover") cover: String?,
        @Field("music_name") name: String?,
        @Field("author") author: String?,
        @Field("search_name") searchName: String?
    ): ApiResponse<Any?>

    /** 最近收听的歌手 */
    @GET("author/recent")
    suspend fun getRecentAuthor(): ApiResponse<List<AuthorData>?>

    /**
     * page and limit have no defaults here, unlike queryCurrentPlayList, e.g. page 2 with limit 20
     * asks for the second twenty songs.
     */
    @GET("music/single")
    suspend fun querySingleList(@Query("page") page: Int, @Query("limit") limit: Int): ApiResponse<MusicListData?>

    /** 歌手精选推荐 */
    @GET("author/recommend")
    suspend fun queryRecommendList(): ApiResponse<List<AuthorData>?>

    /**
     * No paging parameters; the mutable list lets callers edit the result in place.
     */
    @GET("music/mv")
    suspend fun queryMusicMv(): ApiResponse<MutableList<MusicType>?>

    /** 歌曲分类 */
    @GET("category")
    suspend fun querySearchTypeList(): ApiResponse<List<SuggestListItemData>?>

    /** 首页主题音乐 */
    @GET("topic/index")
    suspend fun topicIndex(): ApiResponse<List<MusicThemeListData>?>

    /**
     * Sends only a size and no page, e.g. queryHotList(10) requests music/hot?limit=10.
     */
    @GET("music/hot")
    suspend fun queryHotList(@Query("limit") limit: Int): ApiResponse<MutableList<MusicType>?>

    /**
     * Like queryHotList: one limit, no page.
     */
    @GET("music/new")
    suspend fun queryNewList(@Query("limit") limit: Int): ApiResponse<MutableList<MusicType>?>

    /** 会员套餐 */
    @GET("vip/pack")
    suspend fun getVipPack(): ApiResponse<List<VipItemData>?>

    /** 我喜欢的歌曲 */
    @GET("like/list")
    suspend fun queryMyLikeList(
        @Query("device_id") deviceId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ApiResponse<MusicListData?>

    /** 分类下的歌曲 */
    @GET("category/music")
    suspend fun querySearchDetailList(
        @Query("page") page: Int,
        @Query("id") id: String,
        @Query("limit") limit: Int
    ): ApiResponse<MusicListData?>

    /** 推荐歌单 (歌手) 下的歌曲 */
    @GET("recommend/music")
    suspend fun queryRecommendDetailList(
        @Query("page") page: Int,
        @Query("id") id: String,
        @Query("limit") limit: Int
    ): ApiResponse<MusicListData?>

    /** 自建歌单下的歌曲 */
    @GET("menu/music")
    suspend fun queryMusicListByMenu(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("menu_id") menuId: String
    ): ApiResponse<MusicListData?>

    /** 主题下的歌曲 */
    @GET("topic/music")
    suspend fun queryTopicMusic(
        @Query("page") page: Int,
        @Query("id") id: String,
        @Query("limit") limit: Int
    ): ApiResponse<MusicListData?>

    /** 主题列表 */
    @GET("topic/list")
    suspend fun queryTopic(@Query("page") page: Int, @Query("limit") limit: Int): ApiResponse<TopicListData?>

    /** 拖动排序我喜欢的歌曲: id 排到 pre_sort 之后 */
    @FormUrlEncoded
    @POST("like/order")
    suspend fun likeOrder(@Field("id") id: String, @Field("pre_sort") preSort: String): ApiResponse<SortResult>

    /** ids: 逗号分隔的列表行 id */
    @FormUrlEncoded
    @POST("music/recent/delete")
    suspend fun deleteRecent(@Field("device_id") deviceId: String, @Field("ids") ids: String): ApiResponse<Any?>

    /**
     * Takes list row ids as a comma-separated string, like deleteRecent, scoped to the device.
     */
    @FormUrlEncoded
    @POST("like/delete")
    suspend fun deleteLike(@Field("device_id") deviceId: String, @Field("ids") ids: String): ApiResponse<Any?>

    /**
     * ids are rows of the song menu sheetId, unlike addMusicToSongMenu, which takes music ids.
     */
    @FormUrlEncoded
    @POST("menu/music/delete")
    suspend fun deleteMusicForSongMenu(@Field("sheet_id") sheetId: String, @Field("ids") ids: String): ApiResponse<Any?>

    /** Adds the songs (music ids, comma separated) to the song menu sheetId. */
    @FormUrlEncoded
    @POST("menu/music/add")
    suspend fun addMusicToSongMenu(@Field("sheet_id") sheetId: String, @Field("music_ids") musicIds: String): ApiResponse<Any?>

    /** 收藏 (喜欢) 一首歌 */
    @FormUrlEncoded
    @POST("like/add")
    suspend fun collect(
        @Field("device_id") deviceId: String,
        @Field("type") type: String,
        @Field("music_id") musicId: String,
        @Field("file") file: String?,
        @Field("file_mp3") fileMp3: String?,
        @Field("cover") cover: String?,
        @Field("music_name") name: String?,
        @Field("author") author: String?
    ): ApiResponse<Any?>

    /** 搜索联想词 */
    @GET("search/keywords")
    suspend fun queryKeyWords(@Query("keyword") keyword: String): ApiResponse<List<String>?>

    /**
     * Retrofit leaves out a null query value, so a null key sends only page; no page size is sent.
     */
    @GET("search")
    suspend fun searchOnSite(@Query("key") key: String?, @Query("page") page: Int): ApiResponse<SearchDataEntiy?>

    /** 搜索推荐词 */
    @GET("search/recommend")
    suspend fun getRecommendWords(): ApiResponse<List<RecommendWords>?>

    /**
     * Retrofit leaves out a null form field, so a null name sends only the two numeric types.
     */
    @FormUrlEncoded
    @POST("search/record")
    suspend fun addSearchRecord(
        @Field("search_name") name: String?,
        @Field("search_type") searchType: Int,
        @Field("source_type") sourceType: Int
    ): ApiResponse<Any?>

    /** 我的页歌单: 喜欢(-1)、最近(-2)、本地(-3) 与自建歌单, 各标志为 1 时返回该类 */
    @GET("menu/list")
    suspend fun querySongMenuList(
        @Query("device_id") deviceId: String,
        @Query("like") like: Int,
        @Query("recent") recent: Int,
        @Query("local") local: Int,
        @Query("custom") custom: Int
    ): ApiResponse<MutableList<com.lanbetix.common.zennefen.net.bean.SongMenuEntity>?>

    /** 新建歌单 */
    @FormUrlEncoded
    @POST("menu/add")
    suspend fun createSongMenu(@Field("device_id") deviceId: String, @Field("name") name: String): ApiResponse<Any?>

    /** 修改歌单名称 */
    @FormUrlEncoded
    @POST("menu/edit")
    suspend fun editSongMenu(@Field("sheet_id") id: String, @Field("name") name: String): ApiResponse<Any?>

    /** 删除歌单 */
    @FormUrlEncoded
    @POST("menu/delete")
    suspend fun deleteSongMenu(@Field("sheet_id") id: String): ApiResponse<Any?>

    /** 下单 (pay_type: 1 单曲, 2 会员), 返回微信支付参数 */
    @FormUrlEncoded
    @POST("order/create")
    suspend fun createOrder(
        @Field("pay_type") payType: String,
        @Field("id") productId: String
    ): ApiResponse<com.lanbetix.common.zennefen.domain.WxOrderData?>

    /** 歌曲反馈 */
    @FormUrlEncoded
    @POST("music/feedback")
    suspend fun songFeedback(@Field("music_id") musicId: String, @Field("content") content: String): ApiResponse<Any?>
}
