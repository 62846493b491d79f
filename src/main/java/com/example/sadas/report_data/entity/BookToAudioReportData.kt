package com.example.sadas.report_data.entity

/**
 * Event eventNovelToAlbum: from a novel's chapter to its audio book.
 */
data class BookToAudioReportData(
    val novelName: String,
    val chapterName: String,
    val chapterIndex: String,
    val albumName: String
)
