/*
 * The parsed update answer; an empty downloadUrl means the update dialog is not shown.
 */
package com.example.sadas.entity

data class AppVersionUpdateInfo(
    val downloadUrl: String,
    val versionName: String,
    val content: String,
    val isForce: Boolean
)
