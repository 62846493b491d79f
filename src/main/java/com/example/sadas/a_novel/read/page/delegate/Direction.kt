package com.example.sadas.a_novel.read.page.delegate

/**
 * The way a page turns: NEXT shows the following page, PREV the one before.
 */
enum class Direction {
    NONE, PREV, NEXT
}
