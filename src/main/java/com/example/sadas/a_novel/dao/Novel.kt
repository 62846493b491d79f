/*
 * Room row for one novel as seen by one user, combining catalogue details with that user's reading
 * position and bookshelf flag.
 */
package com.example.sadas.a_novel.dao

import androidx.room.Entity

/**
 * Composite key: one novelId saved for two users gives two separate rows, and a REPLACE insert
 * overwrites only the matching pair.
 */
@Entity(tableName = "novel", primaryKeys = ["novelId","userId"])
data class Novel(
    val novelId: String,
    val userId: String,
    val authorPenName: String? = "",
    val novelName: String,
    val novelNameCn: String,
    val albumId: String,
    val albumNameCn: String,
    val shouldNovelSubset: String,
    val description: String,
    val tagNames: List<String>,
    val cover: String,
    val isVip: Boolean,
    val keyWord: String = "",
    val novelStatus: Int = 0, // 小说下载状态，1：完成
    val wordCount: Long = 0L,
    var durChapterTitle: String? = null,
    var durChapterTitleCn: String? = null,
    var durChapterIndex: Int = 0,
    var durPageIndex: Int = 0,
    var durPageIndexPlayInt: Int = 0,
    var durChapterTime: Long = System.currentTimeMillis(),
    var totalChapterNum: Int = 0,
    var isInBookshelf: Boolean = false
)
