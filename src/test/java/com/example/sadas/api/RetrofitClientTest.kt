/*
 * Starts a JDK HttpServer on a free loopback port. The server records each request's URI and four
 * headers and answers every call with whatever the reply string currently holds. The tests drive
 * the app's ApiService through a copy of RetrofitClient's Retrofit whose OkHttp client redirects
 * each request to that port. Each test sets reply to an envelope encrypted the way the client
 * expects, makes one call, then reads the last recorded request to check the headers and the sign.
 * The server starts once before all tests and stops after them, so requests and reply are shared
 * by both tests.
 */
package com.example.sadas.api

import android.content.Context
import com.lzx.starrysky.utils.md5
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The API client against a server on this machine that answers in the encrypted envelope:
 * requests carry the headers and the sign over the API name, replies are decrypted and unwrapped.
 */
@RunWith(RobolectricTestRunner::class)
class RetrofitClientTest {
    companion object {
        /**
         * Port 0 lets the system pick a free port, and backlog 0 takes the default; the
         * interceptor in api reads the chosen port back from server.address.
         */
        private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        /**
         * Each entry pairs the request URI (path plus query) with the sign, timestamp, deviceId
         * and X-Access-Token headers, null where a header is absent; last() gives the latest call.
         */
        private val requests = ArrayList<Pair<String, Map<String, String?>>>()
        /**
         * The handler reads this when it answers, so a test must set it before making its call.
         */
        private var reply = ""

        /** {"data": "<16-char IV><base64 AES-CBC of json>"} with the client's key. */
        private fun envelope(json: String): String {
            // The IV travels as the first 16 characters of data, so it must be exactly 16 bytes
            // for AES-CBC.
            val iv = "0123456789abcdef"
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec("YOUR_AES_KEY_16B".toByteArray(), "AES"), IvParameterSpec(iv.toByteArray()))
            // The data value is the plain IV followed by the base64 ciphertext, not base64 as a
            // whole; building the JSON by concatenation holds because neither part contains a
            // quote.
            return "{\"data\":\"" + iv + Base64.getEncoder().encodeToString(cipher.doFinal(json.toByteArray())) + "\"}"
        }

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // One handler on the root context serves every API path.
            server.createContext("/") { exchange ->
                val headers = listOf("sign", "timestamp", "deviceId", "X-Access-Token").associateWith { exchange.requestHeaders.getFirst(it) }
                requests.add(exchange.requestURI.toString() to headers)
                val body = reply.toByteArray()
                exchange.responseHeaders.add("timestamp", System.currentTimeMillis().toString())
                // The declared length must equal body.size, since the body is written in full
                // right after.
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            server.start()
        }

        /**
         * The app's client with its requests sent on to this server: RetrofitClient keeps the base
         * URL of the first test that used it, and signs over the path after that URL.
         */
        private val api: ApiService by lazy {
            // newBuilder keeps the app client's interceptors and appends this one after them; it
            // changes only the port, leaving the host, path and query as the client built them.
            val client = (RetrofitClient.RETROFIT.callFactory() as OkHttpClient).newBuilder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().url(chain.request().url.newBuilder().port(server.address.port).build()).build())
            }.build()
            // Only the client is swapped, so the base URL and converters of the app's Retrofit
            // stay; lazy builds this once, on first use by either test.
            RetrofitClient.RETROFIT.newBuilder().client(client).build().create(ApiService::class.java)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop(0)
    }

    @Test
    fun signsOverTheApiNameAndDecryptsTheReply() = runBlocking {
        // commit writes synchronously, so the next call already finds these device id and token
        // values.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_sada", Context.MODE_PRIVATE).edit()
            .putString("device_id_key", "dev-1").putString("user_token_key", "tok-1").commit()
        reply = envelope("{\"code\":200,\"message\":\"ok\",\"result\":{\"versionName\":\"2.6.0\",\"downloadUrl\":\"u\"}}")

        val info = api.checkAppVersion("20260123").apiData()

        assertEquals("2.6.0", info.versionName)
        assertEquals("u", info.downloadUrl)
        val (uri, headers) = requests.last()
        assertEquals("/app/checkVersion?versionCode=20260123", uri)
        assertEquals("dev-1", headers["deviceId"])
        assertEquals("tok-1", headers["X-Access-Token"])
        // Expected sign: md5 of the sign key, device id, the path without its leading slash, the
        // query string and the timestamp the client sent, concatenated in that order.
        assertEquals(md5("YOUR_SIGN_KEY" + "dev-1" + "app/checkVersion" + "versionCode=20260123" + headers["timestamp"]), headers["sign"])
    }

    @Test
    fun aFailedCodeBecomesApiException() = runBlocking {
        reply = envelope("{\"code\":40001,\"message\":\"no\",\"result\":null}")
        // runCatching keeps the exception instead of failing the test, so its type and code can be
        // checked.
        val e = runCatching { api.getUserInfo().apiData() }.exceptionOrNull()
        assertTrue(e is ApiException)
        assertEquals(40001, (e as ApiException).code)
    }
}
