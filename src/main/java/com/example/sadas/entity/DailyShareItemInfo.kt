package com.example.sadas.entity

import java.io.Serializable

/**
 * One daily share (a text of the day) and whether the user likes it.
 */
data class DailyShareItemInfo(
    val id: String,
    val content: String?,
    val publishYear: String,
    val publishMonth: String,
    val publishDay: String,
    var isLike: Boolean = false,
    var likeCount: Int = 0
) : Serializable
