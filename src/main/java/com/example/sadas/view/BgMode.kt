/*
 * Two background display modes, each carrying a fixed integer code.
 */
package com.example.sadas.view

enum class BgMode(val mode:Int) {
    bottomLineMode(0),
    backgroundMode(1)
}
