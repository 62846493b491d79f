/*
 * Thin wrappers over android.util.Log; d and the one-argument e use the tag "Sada" when no tag is
 * given, while i always needs one.
 */
package com.example.sadas.utils

import android.util.Log

object LogHelper {
    private const val TAG = "Sada"

    fun d(tag: String = TAG, msg: String) {
        Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
