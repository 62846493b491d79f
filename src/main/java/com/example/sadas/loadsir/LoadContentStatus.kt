package com.example.sadas.loadsir

/**
 * Load state of a page's content; the base pages show it inside providePageStateContainer().
 */
enum class LoadContentStatus {
    DEFAULT_LOADING,
    SUCCESS,
    ERROR,
    EMPTY
}
