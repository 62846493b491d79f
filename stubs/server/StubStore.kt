/*
 * Part of the stand-in for the app's backend, which can't be had (see StubServer): the data set
 * read from catalog.json and the server's own state, kept in memory for one run: accounts, SMS
 * codes, tokens, likes, recent plays, song menus, bookshelves, reading history, uploaded avatars,
 * daily-share likes, orders and the push registration id of each device. It also
 * renders catalogue entries as the JSON objects the clients' types read.
 */
package server

import com.google.gson.JsonObject
import java.util.UUID

class StubStore(val catalog: JsonObject, val baseUrl: String) {
    companion object {
        /** Length of every generated song. */
        const val SONG_SECONDS = 8
    }

    class Account(val id: Int, var phone: String) {
        var token = ""
        var openId = ""
        var wxNickName = ""
        var firstLogin = true
        /** The uploaded avatar's image name, "" for the generated one. */
        var avatar = ""
        val shelf = LinkedHashSet<String>()
        val given = mutableListOf<Account>()
    }

    /** A row of a user's list (liked, recent, song menu): its own id, the song, a sort key. */
    class Row(val id: String, val musicId: String, var sort: Long, val fields: Map<String, String> = emptyMap())

    class Menu(val id: String, var name: String) {
        val rows = mutableListOf<Row>()
    }

    /** Reading progress of a novel: the chapter and the position in it. */
    class Progress(val chapterId: String, val playInt: Int)

    val songs: List<JsonObject> = catalog.getAsJsonArray("songs").map { it.asJsonObject }
    val artists: List<JsonObject> = catalog.getAsJsonArray("artists").map { it.asJsonObject }
    val categories: List<JsonObject> = catalog.getAsJsonArray("categories").map { it.asJsonObject }
    val topics: List<JsonObject> = catalog.getAsJsonArray("topics").map { it.asJsonObject }
    val novels: List<JsonObject> = catalog.getAsJsonArray("novels").map { it.asJsonObject }

    val accounts = mutableListOf<Account>()
    /** Phone -> the last code issued for it; a login or check with it consumes it. */
    private val smsCodes = HashMap<String, String>()
    /** Re-login tokens handed out at logout -> account. */
    val reloginTokens = HashMap<String, Account>()
    val likes = HashMap<String, MutableList<Row>>()
    val recent = HashMap<String, MutableList<Row>>()
    val menus = HashMap<String, MutableList<Menu>>()
    val history = HashMap<String, MutableMap<String, Progress>>()
    val chapterReads = HashMap<String, Int>()
    /** Uploaded avatars: image name -> the bytes as uploaded. */
    val headPics = HashMap<String, ByteArray>()
    /** Daily share id -> the owners who like it. */
    val dailyShareLikes = HashMap<String, MutableSet<String>>()
    val searchRecords = mutableListOf<String>()
    /** Feedback on songs: music id -> what the user wrote. */
    val feedback = mutableListOf<Pair<String, String>>()
    /** Device id -> the push registration id its requests carry (to push to it). */
    val pushIds = java.util.concurrent.ConcurrentHashMap<String, String>()
    /** Analytics events the app reported, as sent. */
    val events = mutableListOf<String>()
    /** Orders created: id -> paid. Nothing here ever sets one paid. */
    val orders = LinkedHashMap<String, Boolean>()
    private var nextId = 1
    var nextAccountId = 10001

    fun newId(prefix: String) = prefix + nextId++
    fun newToken() = UUID.randomUUID().toString().replace("-", "")

    @Synchronized
    fun issueSmsCode(phone: String): String {
        val code = (100000..999999).random().toString()
        smsCodes[phone] = code
        println("StubServer: SMS code for $phone is $code")
        return code
    }

    @Synchronized
    fun smsCode(phone: String): String? = smsCodes[phone]

    @Synchronized
    fun checkSmsCode(phone: String, code: String): Boolean =
        (code.isNotEmpty() && smsCodes[phone] == code).also { if (it) smsCodes.remove(phone) }

    fun accountByToken(token: String) = if (token.isEmpty()) null else accounts.firstOrNull { it.token == token }

    fun song(id: String) = songs.firstOrNull { it.str("id") == id }
    fun artist(id: String) = artists.firstOrNull { it.str("id") == id }
    fun novel(id: String) = novels.firstOrNull { it.str("novelId") == id }
    fun chapters(novel: JsonObject) = novel.getAsJsonArray("chapters").map { it.asJsonObject }

    fun url(path: String) = baseUrl + path

    fun name(o: JsonObject, zh: Boolean, zhKey: String = "name_cn") = if (zh) o.str(zhKey) else o.str("name")

    /** A song as MusicType reads it; [row] gives the list row's id and sort. */
    fun songJson(s: JsonObject, owner: String, zh: Boolean, row: Row? = null): Map<String, Any?> {
        val id = s.str("id")
        val artist = artist(s.str("artist"))
        val file = url("media/$id.wav")
        return mapOf(
            "id" to (row?.id ?: id),
            "music_id" to id,
            "music_name" to name(s, zh),
            "search_name" to s.str("name") + " " + s.str("name_cn"),
            "lyric" to s.str("lyric"),
            "author" to artist?.let { name(it, zh) },
            "author_id" to s.str("artist"),
            "cover" to url("image/cover-$id.png"),
            "scape_cover" to url("image/scape-$id.png"),
            "file_mp3" to file,
            "file" to if (s.get("mv").asBoolean) file else "",
            "is_collect" to if (likes[owner].orEmpty().any { it.musicId == id }) 1 else 2,
            "price_type" to s.get("price").asInt,
            // A free song may be played whole; VIP and paid songs stay unbought (nothing here buys)
            "is_buy" to (s.get("price").asInt == 0),
            "status" to 1,
            "type" to "1",
            "sort" to (row?.sort?.toString() ?: ""),
            "duration" to SONG_SECONDS * 1000L,
            "shareUrl" to url("share/song-$id")
        )
    }

    /** A list row: a catalogue song, or the fields the client sent for a song the catalogue lacks. */
    fun rowJson(row: Row, owner: String, zh: Boolean): Map<String, Any?> =
        song(row.musicId)?.let { songJson(it, owner, zh, row) }
            ?: (row.fields + mapOf("id" to row.id, "music_id" to row.musicId, "sort" to row.sort.toString(), "is_collect" to 1))

    /** An artist as AuthorData reads it (and as MusicType, where the recent-artists card reads it so). */
    fun artistJson(a: JsonObject, zh: Boolean): Map<String, Any?> {
        val id = a.str("id")
        return mapOf(
            "id" to id, "name" to a.str("name"), "name_cn" to a.str("name_cn"), "author" to name(a, zh),
            "author_id" to id, "music_id" to "", "cover" to url("image/artist-$id.png"),
            "background" to url("image/artist-bg-$id.png")
        )
    }

    fun categoryJson(c: JsonObject): Map<String, Any?> {
        val id = c.str("id")
        return mapOf("id" to id, "name" to c.str("name"), "zh_name" to c.str("zh_name"),
            "cover" to url("image/category-$id.png"), "background" to url("image/category-bg-$id.png"))
    }

    fun topicSongs(t: JsonObject) = t.getAsJsonArray("songs").mapNotNull { song(it.asString) }

    fun topicJson(t: JsonObject, owner: String, zh: Boolean): Map<String, Any?> {
        val id = t.str("id")
        return mapOf("id" to id, "name" to name(t, zh), "bg_img" to url("image/topic-bg-$id.png"),
            "cover" to url("image/topic-$id.png"), "music_list" to topicSongs(t).map { songJson(it, owner, zh) })
    }

    /** Turns the relative image paths of a catalogue object into URLs of this server. */
    fun withImage(o: JsonObject): JsonObject = o.deepCopy().also { it.addProperty("image", url(o.str("image"))) }

    fun sharePageTitle(name: String): String =
        song(name.removePrefix("song-"))?.let { it.str("name") + " / " + it.str("name_cn") } ?: name
}

fun JsonObject.str(key: String): String = get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""
