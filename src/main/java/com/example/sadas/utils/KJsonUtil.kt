/*
 * Holds one shared Gson setup and parses JSON objects into string-keyed maps.
 */
package com.example.sadas.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken

object KJsonUtil {
    val gson: Gson = GsonBuilder()
        .disableHtmlEscaping()//关闭HTML转义，避免JSON中的HTML字符被转义
        //Gson 默认会将所有数字解析为 Double，
        //这里将 ToNumberStrategy 改为 LAZILY_PARSED_NUMBER，保留数字的原始数值，按需再转换为 int、long 等。
        .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
        .create()

    /**
     * json转换为MAP
     */
    fun parseJsonToMap(json: String): HashMap<String, Any>? {
        try {
            // The anonymous subclass keeps HashMap<String, Any> as the runtime type, so Gson
            // builds that map. Numbers inside it come back as lazily parsed numbers.
            val typeToken = object : TypeToken<HashMap<String, Any>>() {}
            return gson.fromJson<HashMap<String, Any>>(json, typeToken.type)
        } catch (e: Exception) {
            // Malformed input yields null rather than an exception.
            return null
        }
    }
}
