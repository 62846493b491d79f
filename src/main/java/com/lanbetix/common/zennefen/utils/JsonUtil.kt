/*
 * Gson JSON text of report objects.
 */
package com.lanbetix.common.zennefen.utils

import com.google.gson.Gson

object JsonUtil {
    private val gson = Gson()

    fun jsonFromObject(any: Any): String? = runCatching { gson.toJson(any) }.getOrNull()
}
