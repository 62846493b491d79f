/*
 * Adds common headers to each outgoing request, including a signature and a clock-corrected
 * timestamp. The API name comes from the URL. Query, form or JSON body parameters are flattened
 * into one sorted string. Both are hashed together with the device id and timestamp. The timestamp
 * subtracts the local-minus-server offset that the response interceptors store in
 * apiTimestampAndLocalLimit.
 */
package com.example.sadas.api.interceptor

import com.example.sadas.api.RetrofitClient.BASE_URL
import com.example.sadas.store.apiTimestampAndLocalLimit
import com.example.sadas.store.reportId
import com.example.sadas.store.userLanguage
import com.example.sadas.store.userToken
import com.example.sadas.utils.KJsonUtil
import com.example.sadas.utils.LogHelper
import com.example.sadas.utils.getSpValue
import com.lzx.starrysky.utils.md5
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import java.nio.charset.Charset
import kotlin.text.Charsets

class CommonParamsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The timestamp is computed once, so the timestamp header and the value hashed into the
        // sign header are identical.
        val timestamp = getCurTimestamp()
        val apiName = getApiName(chain.request().url.toString())
        val builder = chain.request().newBuilder()
            .addHeader("deviceId", reportId)
            .addHeader("X-Access-Token", userToken)
            .addHeader("X-APP-VERSION", "v2.5.1")
            .addHeader("X-APP-CLIENT", "Android")
            .addHeader("X-APP-LANGUAGE", userLanguage)    //多语言Header
            .addHeader(
                "X-APP-J-PUSH-REGISTRATION-ID",
                getSpValue("j_push_registration_id_key", "")
            )    //极光注册id header
            .addHeader(
                "sign",
                initSign(reportId, apiName, getParameterStr(chain.request()), timestamp)
            )
            .addHeader("timestamp", timestamp)
        return chain.proceed(builder.build())
    }

    private fun getApiName(url: String): String {
        val apiName = url.removePrefix(BASE_URL)
            .removePrefix("/")
            .substringBefore("?")
            .trim()
        LogHelper.d(TAG,"url api name = $apiName")
        return apiName
    }

    /**
     * sign：签名： MD5(给定常量+设备ID+接口名+请求参数+timestamp)
     * timestamp:时间戳 毫秒为单位
     */
    private fun initSign(
        deviceId: String,
        apiName: String,
        paramterStr: String,
        timestamp: String
    ): String {
        val str = "YOUR_SIGN_KEY" + deviceId + apiName + paramterStr + timestamp
        LogHelper.d(TAG, "apiName = $apiName   paramterStr=$paramterStr  timestamp=$timestamp")
        return md5(str)
    }

    /**
     * 请求头加时间戳，解决手机端时间偏差问题。
     */
    private fun getCurTimestamp(): String {
        // Zero in memory means no response has set the offset yet, so the persisted value is used,
        // which itself defaults to zero.
        val timestampLimit = if (apiTimestampAndLocalLimit == 0L) {
             getSpValue("api_local_timestamp_limit", 0L)
        } else {
            apiTimestampAndLocalLimit
        }
        // If the local clock runs 1000 ms ahead of the server, the offset is 1000 and the sent
        // timestamp is now minus 1000.
        return (System.currentTimeMillis() - timestampLimit).toString()
    }


    private fun getParameterStr(request: Request): String {
        var map: HashMap<String, Any> = hashMapOf()
        //1：url
        val url = request.url
        //有时候静态参数会写在url后面
        val querySize = url.querySize
        for (index in 0 until querySize) {
            val name = url.queryParameterName(index)
            val value = url.queryParameterValue(index).toString()
            map[name] = value
        }
        //2：body
        val requestBody = request.body
        if (requestBody is FormBody) {
            for (index in 0 until requestBody.size) {
                // Body values overwrite query values with the same name, and a repeated query name
                // keeps only its last value.
                map[requestBody.name(index)] = requestBody.value(index)
            }
        } else if (request.isJsonContentType()) {
            // Any failure while copying the body yields an empty string instead of aborting the
            // request.
            val jsonBody = runCatching {
                requestBody?.let {
                    val buffer = Buffer()
                    it.writeTo(buffer)
                    val charset: Charset =
                        it.contentType()?.charset() ?: Charsets.UTF_8
                    buffer.readString(charset)
                }
            }.getOrNull() ?: ""

            // This replaces the map, so for JSON bodies the query parameters are left out of the
            // signature. A null parse result gives an empty map.
            map = KJsonUtil.parseJsonToMap(jsonBody) ?: hashMapOf()
        }
        //3：拼接
        val buffer = StringBuffer()
        // Sorting makes the string independent of map order: {b=2, a=1} gives "a=1&b=2", and an
        // empty map gives an empty string.
        map.keys.toList().sorted().forEachIndexed { index, s ->
            buffer.append(s)
                .append("=")
                .append(map[s])
            if (index < map.keys.size - 1) {
                buffer.append("&")
            }
        }
        return buffer.toString()
    }

    private fun Request.isJsonContentType(): Boolean {
        val contentType = body?.contentType()
        val type =
            contentType?.run { "${contentType.type}/${contentType.subtype}" }
        // Parameters such as charset are excluded, so "application/json; charset=utf-8" still
        // matches.
        return "application/json" == type
    }

    companion object {
        private const val TAG = "CommonParamsInterceptor"
    }
}
