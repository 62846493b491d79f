package com.example.sadas.api

import com.example.sadas.api.interceptor.CommonParamsInterceptor
import com.example.sadas.api.interceptor.DecryptResponseInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * The app's server: system property `sada.api.baseUrl` (ending in "/"), else this machine.
     * Read on each use: RETROFIT and API_SERVICE are built again when the setting changes.
     */
    val BASE_URL: String get() = System.getProperty("sada.api.baseUrl") ?: "http://127.0.0.1:8483/"

    /**
     * DecryptResponseInterceptor, not NewDecryptResponseInterceptor: ApiResult reads code, message
     * and result from the top level, which is what the former's decrypted `data` is; the latter
     * puts the decrypted text back into `result` as a string, which no result type can read.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(CommonParamsInterceptor())
            .addInterceptor(DecryptResponseInterceptor())
            .build()
    }

    private var built: Retrofit? = null
    private var service: ApiService? = null

    val RETROFIT: Retrofit
        @Synchronized get() = built?.takeIf { it.baseUrl().toString() == BASE_URL } ?: Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .also {
                built = it
                service = null
            }

    val API_SERVICE: ApiService
        @Synchronized get() = RETROFIT.let { retrofit ->
            service ?: retrofit.create(ApiService::class.java).also { service = it }
        }
}
