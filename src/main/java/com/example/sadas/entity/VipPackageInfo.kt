package com.example.sadas.entity

/**
 * A VIP package on sale: price and originalPrice in fen.
 */
data class VipPackageInfo(
    val id: Int,
    val name: String?,
    val price: Int?,
    val originalPrice: Int?
)
