package com.example.sadas.api.domain

/**
 * The app's remote settings, fetched at every cold start (SplashViewModel.fetchConfigInfo); a
 * null field keeps the app's default.
 */
data class ConfigInfoApiData(
    val enableShortVideoModule: Boolean?,
    val warmStartSwitch: Boolean?,
    val warmStartDisplaySecond: Int?,
    val isMusicOpen: Boolean?,
    val csjAdvNovelPageId: String?,
    val bookRewardTimes: Int?
)
