package com.example.sadas.entity

/**
 * One item of the full media type list: its name and where a click on it jumps (see jumpToTarget).
 */
data class MediaTypeAllInfo(val jumpType: String?, val jumpValue: String?, val name: String? = null)
