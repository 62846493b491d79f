package com.example.sadas.api.domain

/**
 * New-user welfare shown after a first login; text goes to the welfare dialog.
 */
data class NewUserWelfareApiData(val text: String?)
