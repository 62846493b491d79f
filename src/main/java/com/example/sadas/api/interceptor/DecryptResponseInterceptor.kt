/*
 * Records the local-minus-server clock offset from each response's timestamp header, then replaces
 * a JSON body with the decrypted content of its data field. The offset goes to
 * apiTimestampAndLocalLimit for the request signer and is persisted only when it jumps by more
 * than five minutes. Bodies that are not JSON, lack data, have data shorter than 16 characters or
 * fail to decrypt pass on unchanged.
 */
package com.example.sadas.api.interceptor

import android.util.Base64
import com.example.sadas.store.apiTimestampAndLocalLimit
import com.example.sadas.utils.LogHelper
import com.example.sadas.utils.putSpValue
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.abs

class DecryptResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val timestampString = response.headers["timestamp"]

        /**
         * timestamp →服务器时间戳，计算本地时间与服务器时间的差值。
         * 差值变化超过5分钟时，持久化保存。
         */
        if (timestampString != null) {
            // An unparseable header counts as zero, which makes the offset equal to the current
            // local time.
            val timestamp = timestampString.toLongOrNull() ?: 0L
            val timestampAndLocal = System.currentTimeMillis() - timestamp
            if (timestampAndLocal != apiTimestampAndLocalLimit) {
                LogHelper.d(
                    TAG,
                    "本地时间与服务器时间差异值$timestampAndLocal"
                )
                val timestampAndLocalLimitOld = apiTimestampAndLocalLimit
                apiTimestampAndLocalLimit = timestampAndLocal
                // Five minutes is 300000 ms. An old offset of 1000 and a new one of 400000 differ
                // by 399000, so the new one is stored. Small drifts update only memory.
                if (abs(timestampAndLocalLimitOld - timestampAndLocal) > 5 * 60 * 1000) {
                    putSpValue("api_local_timestamp_limit", timestampAndLocal)
                }
            }
        }

        // string() consumes the body, so every later path must attach a new body. A null body
        // returns the response as is.
        val bytes = response.body?.string() ?: return response
        try {
            val responseString = bytes
            val ConfigAes = JSONObject(responseString)
            val data = if (ConfigAes.has("data")) ConfigAes.getString("data") else ""
            if (data.isNotEmpty()) {
                    // The first 16 characters are the IV, so shorter data is not decrypted.
                    if (data.length >= 16) {
                        val responseData = decryptConfigAES(data)
                        // The decrypted data alone becomes the whole body, with no content type.
                        return response.newBuilder()
                            .body(
                                responseData.toResponseBody(
                                    null
                                )
                            )
                            .build()
                    }
            }
        } catch (e: Exception) {
            // 非JSON响应，保持原样
        }
        // 原响应体已被读取，重新设置后返回
        return response.newBuilder()
            .body(bytes.toResponseBody(response.body?.contentType()))
            .build()
    }

    private fun decryptConfigAES(encryptedText: String): String {
        try {
            // The IV is the bytes of the first 16 characters, and the rest is Base64 ciphertext
            // for AES/CBC/PKCS5. Errors are rethrown, so intercept falls back to the original
            // body.
            val hex1 = encryptedText.substring(0, 16) // 前面16位作为IV
            val hex2 = encryptedText.substring(16)

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val secretKey = SecretKeySpec("YOUR_AES_KEY_16B".toByteArray(), "AES")
            val ivParameterSpec = IvParameterSpec(hex1.toByteArray())

            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)

            val decodedKey = Base64.decode(hex2, Base64.DEFAULT)
            val siParamsBytes = cipher.doFinal(decodedKey)
            return String(siParamsBytes, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
        return ""
    }

    companion object {
        private const val TAG = "DecryptResponseInterceptor"
    }
}
