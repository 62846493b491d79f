/*
 * Bundles one play event's fields; all nullable, strings default to empty, ints to null.
 */
package com.lanbetix.common.zennefen.net.bean

data class BigDataPlayEvent(
    var singId: String? = "",
    var singName: String? = "",
    var playMode: Int? = null,
    var fromType: String? = "", // 点击来源
    var linkContent: String? = "",
    var isVip: Int? = null, //是否通过vip播放，0不是，1是

    var singType: Int? = null // 1为翻唱 2为伴奏
)
