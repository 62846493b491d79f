package com.example.sadas.a_novel.apidata

/*
章节信息对象
 */
data class ChapterInfoApiData(
    val isBuy: Boolean?,
    val isFree: Boolean?,
    val novelSubSetId: String?,
    val novelSubsetName: String?,
    val novelSubsetNameCn: String?,
    val playCount: String?,
    val sortNum: Int?,
    val viewMode: Int?
)
