package com.example.sadas.api.domain

/**
 * token
 * @Description : LoginOutApiData
 */
data class LoginOutApiData(
    val token: String?
)
