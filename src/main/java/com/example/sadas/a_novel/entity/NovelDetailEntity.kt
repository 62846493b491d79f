package com.example.sadas.a_novel.entity

/**
 * A novel's details from the server, with defaults in place of missing fields (see mapper).
 */
data class NovelDetailEntity(
    val novelName: String,
    val novelNameCn: String,
    val albumId: String,
    val albumNameCn: String,
    val shouldNovelSubset: String,
    val description: String,
    val tagNames: List<String>,
    val cover: String,
    val isVip: Boolean,
    val sortNum: Int,
    val playInt: Int,
    val isInBookshelf: Boolean,
    val novelSubSetSum: Int
)
