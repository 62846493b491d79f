package com.example.sadas.entity

/**
 * One row of the listening rank; rankNum 0 means not ranked.
 */
data class RankInfo(
    val rankNum: Int,
    val userId: Int,
    val nickName: String,
    val playTimeInMinute: String,
    val avatarUrl: String,
    val isRank1: Boolean,
    val isVip: Boolean,
    val isBottom: Boolean
)
