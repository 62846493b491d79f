package com.example.sadas.api.domain

/**
 * One page of a paged list: the records of the page and the total count of all pages.
 */
data class PagingApiData<T>(
    val records: List<T>?,
    val total: Int?
)
