/*
 * One laid-out line's text and vertical bounds, flagged when it is a title.
 */
package com.example.sadas.a_novel.read.text

data class TextLine(
    var text: String = "",
    var lineTop: Float = 0f,
    var lineBottom: Float = 0f,
    val isTitle: Boolean = false
)
