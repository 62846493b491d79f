package com.example.sadas.entity

/**
 * A novel in the reading history or on the bookshelf.
 */
data class NovelMediaInfo(
    val id: String = "",
    val name: String? = null,
    val cover: String? = null
)
