package com.example.sadas.entity

/**
 * One entry of the "my" page's function grid, by id (0 messages, 1 pay record, 2 bought,
 * 3 collect, 4 downloads, 5 rank, 6 timed off, 7 help); showReadPoint marks unread news.
 */
data class UserFunctionInfo(val id: Int, var showReadPoint: Boolean = false)
