package com.example.sadas.a_novel.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "novel_contents")
data class NovelContentEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val novelId: String,
    val userId: String,           // 当前用户 ID
    val chapterId: String,
    val content: String,          // 章节内容
)
