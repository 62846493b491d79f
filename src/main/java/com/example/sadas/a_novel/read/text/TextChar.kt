/*
 * One drawn character or image with its horizontal span and selection flag.
 */
package com.example.sadas.a_novel.read.text

data class TextChar(
    val charData: String,
    var start: Float,
    var end: Float,
    var selected: Boolean = false,
    var isImage: Boolean = false
)
