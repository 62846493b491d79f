package com.example.sadas.api

import com.example.sadas.api.interceptor.CommonParamsInterceptor
import com.example.sadas.api.interceptor.DecryptResponseInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * The app's server: system property `sada.api.baseUrl` (ending in "/"), else this machine.
     */
    val BASE_URL: String = System.getProperty("sada.api.baseUrl") ?: "http://127.0.0.1:8483/"

    /**
     * DecryptResponseInterceptor, not NewDecryptResponseInterceptor: ApiResult reads code, message
     * and result from the top level, which is what the former's decrypted `data` is; the latter
     * puts the decrypted text back into `result` as a string, which no result type can read.
     */
    val RETROFIT: Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(
            OkHttpClient.Builder()
                .addInterceptor(CommonParamsInterceptor())
                .addInterceptor(DecryptResponseInterceptor())
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    val API_SERVICE: ApiService = RETROFIT.create(ApiService::class.java)
}
