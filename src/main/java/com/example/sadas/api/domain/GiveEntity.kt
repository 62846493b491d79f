package com.example.sadas.api.domain

/**
 * 赠送信息
 * @Description : GiveEntity
 */
data class GiveEntity(
    val count: Int,
    val shareUrl: String?,
    var ruleUrl: String?,
    var mainTitle: String?,
    var minorTitle: String?,
    val list: List<GiveRecord>? = mutableListOf()
)
