/*
 * Carries a single phone number from the API, which may be null.
 */
package com.example.sadas.api.domain

data class XJReceiveEntity(val phoneNumber: String?)
