package com.example.sadas.a_novel.entity

/**
 * The text of one chapter; kept as JSON in the contentData column of its row.
 */
data class NovelTextByIdEntity(val novelText: String?)
