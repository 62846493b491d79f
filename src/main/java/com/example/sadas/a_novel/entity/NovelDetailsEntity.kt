package com.example.sadas.a_novel.entity

/**
 * What the details page of a novel shows; kept as JSON in the detailsData column of its chapter 0.
 */
data class NovelDetailsEntity(
    val cover: String,
    val bookName: String,
    val tagNames: List<String>,
    val description: String,
    val isVip: Boolean
)
