/*
 * A stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that
 * serves both API clients from its own data set (stubs/server/catalog.json) and in-memory state
 * (StubStore, StubRoutes). start() runs it on a free port and points both base-URL settings at it.
 *
 * Replies come in the envelope the calling client reads:
 * - the music client alone (com.lanbetix.common.zennefen.net.RetrofitClient, headers token and
 *   language): {"code": "200", "message", "data"};
 * - the app's client (com.example.sadas.api.RetrofitClient, recognised by CommonParamsInterceptor's
 *   `sign` header), also when the music module goes through it: {"data": "<16-char IV><base64
 *   AES-CBC>"} whose plain text carries code, message and the payload both as `result` (ApiResult)
 *   and as `data` (ApiResponse); every reply has the server's `timestamp` header.
 * Audio (media/<song>.wav), placeholder images (image/<name>.png) and share pages (share/...) are
 * generated on request.
 */
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Base64
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.min
import kotlin.math.sin

object StubServer {
    private const val AES_KEY = "YOUR_AES_KEY_16B"
    private val gson = Gson()
    private var server: HttpServer? = null
    private var store: StubStore? = null

    /** Starts the server once per class loader and returns its base URL, ending in "/". */
    @JvmStatic
    @Synchronized
    fun start(): String {
        val running = server
        val url = if (running != null) baseUrl(running) else {
            val catalog = JsonParser.parseString(dataFile().readText()).asJsonObject
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            val routes = StubRoutes(StubStore(catalog, baseUrl(http)))
            store = routes.store
            http.createContext("/") { exchange ->
                try {
                    handle(exchange, routes)
                } catch (e: Exception) {
                    e.printStackTrace()
                    exchange.sendResponseHeaders(500, -1)
                } finally {
                    exchange.close()
                }
            }
            http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
            http.start()
            server = http
            println("StubServer: serving ${baseUrl(http)}")
            baseUrl(http)
        }
        System.setProperty("zennefen.api.baseUrl", url)
        System.setProperty("sada.api.baseUrl", url)
        return url
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        store = null
    }

    /** The last SMS code the server issued for [phone] (it also prints it), or null. */
    @JvmStatic
    fun lastSmsCode(phone: String): String? = store?.smsCode(phone)

    /** The push registration id that the app's client last sent for [deviceId], or null. */
    @JvmStatic
    fun pushRegistrationId(deviceId: String): String? = store?.pushIds?.get(deviceId)

    private fun baseUrl(http: HttpServer) = "http://127.0.0.1:${http.address.port}/"

    /** The data set: system property stub.server.data, else stubs/server/catalog.json of the project. */
    private fun dataFile(): File {
        System.getProperty("stub.server.data")?.let { return File(it) }
        val local = File(System.getProperty("user.dir"), "stubs/server/catalog.json")
        if (local.exists()) return local
        // target/classes -> project directory
        val classes = File(StubServer::class.java.protectionDomain.codeSource.location.toURI())
        return File(classes.parentFile.parentFile, "stubs/server/catalog.json")
    }

    private fun handle(exchange: HttpExchange, routes: StubRoutes) {
        val path = exchange.requestURI.path.removePrefix("/")
        exchange.responseHeaders.add("timestamp", System.currentTimeMillis().toString())
        when {
            path.startsWith("media/") -> send(exchange, "audio/wav", wav(path.removePrefix("media/").substringBefore('.')))
            path.startsWith("image/") -> send(exchange, "image/png",
                routes.store.headPics[path.removePrefix("image/")] ?: png(path.removePrefix("image/")))
            path.startsWith("share/") -> send(exchange, "text/html; charset=utf-8",
                "<html><body><h3>${routes.store.sharePageTitle(path.removePrefix("share/"))}</h3></body></html>".toByteArray())
            else -> {
                val call = readCall(exchange, path)
                exchange.requestHeaders.getFirst("X-APP-J-PUSH-REGISTRATION-ID")?.takeIf { it.isNotEmpty() }
                    ?.let { routes.store.pushIds[call.deviceId] = it }
                val reply = synchronized(routes) { routes.handle(call) }
                val appClient = exchange.requestHeaders.getFirst("sign") != null
                val body = if (appClient) {
                    val plain = mapOf("code" to reply.code, "message" to reply.message, "result" to reply.payload, "data" to reply.payload)
                    gson.toJson(mapOf("data" to encrypt(gson.toJson(plain))))
                } else {
                    gson.toJson(mapOf("code" to reply.code.toString(), "message" to reply.message, "data" to reply.payload))
                }
                send(exchange, "application/json; charset=utf-8", body.toByteArray())
            }
        }
    }

    private fun readCall(exchange: HttpExchange, path: String): StubRoutes.Call {
        val params = LinkedHashMap<String, String>()
        parseForm(exchange.requestURI.rawQuery, params)
        val bytes = exchange.requestBody.readBytes()
        val body = bytes.toString(Charsets.UTF_8)
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        var json: JsonObject? = null
        var file: ByteArray? = null
        if (type.startsWith("application/json") && body.isNotBlank()) {
            json = JsonParser.parseString(body).asJsonObject
            json.entrySet().forEach { (k, v) -> if (v.isJsonPrimitive) params[k] = v.asString }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, params)
        } else if (type.startsWith("multipart/form-data")) {
            // The part named "file": its bytes between the part's headers and the next boundary
            file = String(bytes, Charsets.ISO_8859_1).split("--" + type.substringAfter("boundary="))
                .firstOrNull { it.contains("name=\"file\"") }?.substringAfter("\r\n\r\n")?.removeSuffix("\r\n")
                ?.toByteArray(Charsets.ISO_8859_1)
        }
        val headers = exchange.requestHeaders
        val token = headers.getFirst("token")?.takeIf { it.isNotEmpty() } ?: headers.getFirst("X-Access-Token").orEmpty()
        val language = headers.getFirst("language") ?: headers.getFirst("X-APP-LANGUAGE").orEmpty()
        return StubRoutes.Call(path, params, json, token, headers.getFirst("deviceId").orEmpty(), language == "zh", file)
    }

    private fun parseForm(text: String?, into: MutableMap<String, String>) {
        text?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            into[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }

    private fun send(exchange: HttpExchange, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** The cipher DecryptResponseInterceptor undoes: a random 16-char IV, then base64 of AES-CBC. */
    private fun encrypt(text: String): String {
        val alphabet = "abcdefghijklmnopqrstuvwxyz0123456789"
        val iv = (1..16).map { alphabet.random() }.joinToString("")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(AES_KEY.toByteArray(), "AES"), IvParameterSpec(iv.toByteArray()))
        return iv + Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)))
    }

    /** A short tune for each song: 16 notes of a pentatonic scale chosen by the song's id. */
    private fun wav(id: String): ByteArray {
        val rate = 22050
        val seconds = StubStore.SONG_SECONDS
        val samples = rate * seconds
        val scale = doubleArrayOf(261.63, 293.66, 329.63, 392.0, 440.0, 523.25, 587.33, 659.25)
        val seed = id.hashCode()
        val data = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        val noteLength = samples / 16
        for (i in 0 until samples) {
            val note = i / noteLength
            val freq = scale[Math.floorMod(seed * 31 + note * (seed % 5 + 2) + note * note, scale.size)]
            val t = (i % noteLength).toDouble() / rate
            val envelope = min(1.0, t * 50) * (1.0 - (i % noteLength).toDouble() / noteLength)
            data.putShort((sin(2 * PI * freq * i / rate) * envelope * 9000).toInt().toShort())
        }
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        header.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
        header.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2)
            .putShort(2).putShort(16)
        header.put("data".toByteArray()).putInt(samples * 2)
        return header.array() + data.array()
    }

    /** A solid placeholder image whose colour follows its name. */
    private fun png(name: String): ByteArray {
        val image = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
        val rgb = 0x404040 or (name.hashCode() and 0xBFBFBF)
        for (x in 0 until 96) for (y in 0 until 96) image.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
