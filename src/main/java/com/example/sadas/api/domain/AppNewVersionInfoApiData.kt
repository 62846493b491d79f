package com.example.sadas.api.domain

/**
 * Reply of the version check; an empty downloadUrl means there is no newer version.
 */
data class AppNewVersionInfoApiData(
    val versionName: String?,
    val content: String?,
    val downloadUrl: String?,
    val isForce: Boolean?
)
