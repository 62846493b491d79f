package com.example.sadas.ext

/**
 * The server's code for content that needs a VIP membership.
 */
const val NEED_VIP_CODE = 40018

fun isNeedVip(code: Int?): Boolean = code == NEED_VIP_CODE
