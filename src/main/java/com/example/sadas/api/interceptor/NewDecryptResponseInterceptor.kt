/*
 * Decrypts the result field of successful JSON responses in place and records the clock offset
 * from the body's timestamp field. Unlike the header-based interceptor, it keeps the rest of the
 * JSON envelope and persists the offset on every change. Non-200 responses are returned untouched.
 * Bodies that fail to parse or decrypt are rebuilt from the string already read.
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

class NewDecryptResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 200) {
            // Reading the string consumes the body, so each 200 path below must attach a new body.
            val bytes = response.body?.string()
            try {
                if (bytes != null && bytes.isNotEmpty()) {
                    val ConfigAes = JSONObject(bytes)
                    val timestamp = ConfigAes.optLong("timestamp")
                    // A missing result gives an empty string. Decryption then throws, and the body
                    // falls back to the string already read.
                    val data = ConfigAes.optString("result")
                    val responseData = decryptConfigAES(data)
                    // The decrypted JSON is stored as a string value, so it appears quoted and
                    // escaped inside result rather than as a nested object.
                    ConfigAes.putOpt("result", responseData)
                    /**
                     * timestamp →服务器时间戳，计算本地时间与服务器时间的差值。
                     * 差值变化时，更新并持久化保存。
                     */
                    val timestampAndLocal = System.currentTimeMillis() - timestamp
                    // optLong yields 0 when timestamp is absent, and the positive check keeps that
                    // from being taken as a server time.
                    if (timestamp > 0 && timestampAndLocal != apiTimestampAndLocalLimit) {
                        LogHelper.d(
                            TAG,
                            "本地时间与服务器时间差异值$timestampAndLocal"
                        )
                        apiTimestampAndLocalLimit = timestampAndLocal
                        putSpValue("api_local_timestamp_limit", timestampAndLocal)
                    }
                    return response.newBuilder()
                        .body(ConfigAes.toString().toResponseBody(null))
                        .build()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 原响应体已被读取，重新设置后返回
            if (bytes != null) {
                return response.newBuilder()
                    .body(bytes.toResponseBody(response.body?.contentType()))
                    .build()
            }
        }
        // This is also reached when a 200 response has a null body.
        return response
    }

    /**
     * This uses the same scheme as the other interceptor: the first 16 characters give the IV, and
     * the rest is Base64 ciphertext. The plaintext is logged, and errors are rethrown to
     * intercept.
     */
    private fun decryptConfigAES(encryptedText: String): String {
        try {
            val hex1 = encryptedText.substring(0, 16) // 前面16位作为IV
            val hex2 = encryptedText.substring(16)
            val cleanBase64 = hex2
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val secretKey = SecretKeySpec("YOUR_AES_KEY_16B".toByteArray(), "AES")
            val ivParameterSpec = IvParameterSpec(hex1.toByteArray())

            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)

            val decodedKey = Base64.decode(cleanBase64, Base64.DEFAULT)
            val siParamsBytes = cipher.doFinal(decodedKey)
            LogHelper.e("解密 2：$siParamsBytes")
            val json = String(siParamsBytes, StandardCharsets.UTF_8)
            LogHelper.e("AES解密后json：$json")
            return json
        } catch (e: Exception) {
            LogHelper.e("解密错误: $e")
            e.printStackTrace()
            LogHelper.e("解密错误:kkkkkkkkkk")
            throw e
        }
        return ""
    }

    companion object {
        private const val TAG = "NewDecryptResponseInterceptor"
    }
}
