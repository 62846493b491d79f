package com.lanbetix.common.zennefen.domain

import kotlinx.serialization.Serializable

// 轮播图数据模型
@Serializable
data class BannerData(
    var id:String = "",
    var type:String = "",
    var type_value:String = "",
    var image:String = ""
    )
