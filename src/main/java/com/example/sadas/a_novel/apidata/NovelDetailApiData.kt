package com.example.sadas.a_novel.apidata

/*
网站小说信息表对象
 */
class NovelDetailApiData(
    val albumId: String?,
    val isInBookshelf: Boolean?,
    val novelId: String?,
    val novelName: String?,
    val novelNameCn: String?,
    val albumNameCn: String?,
    val playInt: Int?,
    val sortNum: Int?,
    val shouldNovelSubset: String?,
    val description: String?,
    val tagNames: List<String>?,
    val cover: String?,
    val novelSubSetSum: Int?,
    val lastUpdateTimeStamp: Long?,
    val vip: Boolean?
)
