package com.example.sadas.home.entity

import java.io.Serializable

/**
 * An insert-screen popup: what its button opens (targetType, contentId) and the content's name.
 */
data class HomeDataPopupEntity(
    val targetType: String?,
    val contentId: String,
    val albumNameCn: String?,
    val imageUrl: String? = null
) : Serializable
