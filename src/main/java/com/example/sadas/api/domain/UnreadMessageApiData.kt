package com.example.sadas.api.domain

/**
 * Unread news per kind of message: system notices, subscriptions, recommendations, interactions.
 */
data class UnreadMessageApiData(
    val system: Boolean?,
    val subscribe: Boolean?,
    val recommend: Boolean?,
    val interact: Boolean?
)
