/*
 * The key-value store the app and the music module share. put picks the encoder from the value's
 * type (a Double is kept as text, other objects as Gson JSON, null removes the key) and get picks
 * the decoder from the type of its default, so a value reads back under the type it was put with.
 */
package com.lanbetix.common.zennefen.utils

import android.app.Application
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

object MMKVUtil {
    val mmkv: MMKV by lazy { MMKV.defaultMMKV() }

    fun init(application: Application) {
        MMKV.initialize(application)
    }

    fun put(key: String, value: Any?) {
        when (value) {
            null -> mmkv.removeValueForKey(key)
            is Boolean -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            is Double -> mmkv.encode(key, value.toString())
            is String -> mmkv.encode(key, value)
            is ByteArray -> mmkv.encode(key, value)
            else -> mmkv.encode(key, Gson().toJson(value))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T {
        return when (default) {
            is Boolean -> mmkv.decodeBool(key, default)
            is Int -> mmkv.decodeInt(key, default)
            is Long -> mmkv.decodeLong(key, default)
            is Float -> mmkv.decodeFloat(key, default)
            is Double -> mmkv.decodeString(key)?.toDoubleOrNull() ?: default
            is String -> mmkv.decodeString(key, default)
            is ByteArray -> mmkv.decodeBytes(key, default)
            else -> default
        } as T
    }
}
