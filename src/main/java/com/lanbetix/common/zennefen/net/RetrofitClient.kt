/*
 * The music API client. The base URL is a setting: the system property "zennefen.api.baseUrl"
 * when set (tests and local runs point it at a server on this machine), else the string resource
 * api_base_url (http://127.0.0.1:8080/). retrofit is rebuilt when that setting changes.
 * getApiGather goes through the host's Retrofit when it supplies one (OperateFun.getRetrofit).
 * Each request carries the signed-in user's token and the API language as headers.
 */
package com.lanbetix.common.zennefen.net

import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.R
import com.lanbetix.common.zennefen.constant.USER_TOKEN
import com.lanbetix.common.zennefen.language.MultiLanguageUtil
import com.lanbetix.common.zennefen.utils.MMKVUtil
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    const val BASE_URL_PROPERTY = "zennefen.api.baseUrl"

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("token", MMKVUtil.get(USER_TOKEN, ""))
                        .header("language", MultiLanguageUtil.apiLanguage)
                        .build()
                )
            }
            .build()
    }

    private var built: Retrofit? = null

    val retrofit: Retrofit
        @Synchronized get() {
            val baseUrl = baseUrl()
            return built?.takeIf { it.baseUrl().toString() == baseUrl } ?: Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .also { built = it }
        }

    val getApiGather: ApiGather
        get() = BaseApplicationManager.operateFun.getRetrofit().create(ApiGather::class.java)

    private fun baseUrl(): String {
        val url = System.getProperty(BASE_URL_PROPERTY)
            ?: BaseApplicationManager.mBaseApp.getString(R.string.api_base_url)
        return if (url.endsWith("/")) url else "$url/"
    }
}
