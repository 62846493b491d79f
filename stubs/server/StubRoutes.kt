/*
 * Part of the stand-in for the app's backend, which can't be had (see StubServer): what each path
 * of the two APIs does. The music API (ApiGather) and the app's API (ApiService) are served from
 * the same StubStore; a few paths that the screens need and the interfaces don't declare yet are
 * served too (user/login, music/recent/add, the menu/ paths, order/create). Calls
 * that need a signed-in user check the token header (`token`, or `X-Access-Token` from the app's
 * client). Lists that belong to a user are kept per account, or per device when signed out.
 * VIP content answers NEED_VIP and nothing makes an account a member or an order paid.
 */
package server

import com.google.gson.JsonObject
import java.time.LocalDate

class StubRoutes(val store: StubStore) {
    class Call(
        val path: String,
        val params: Map<String, String>,
        val json: JsonObject?,
        val token: String,
        val deviceId: String,
        val zh: Boolean,
        /** The multipart part "file" of an upload. */
        val file: ByteArray? = null
    ) {
        fun p(name: String) = params[name].orEmpty()
        fun int(name: String, default: Int) = params[name]?.toIntOrNull() ?: default
    }

    class Reply(val code: Int, val message: String, val payload: Any?)

    companion object {
        const val OK = 200
        const val NO_DATA = 1001
        const val NOT_LOGGED_IN = 40001
        const val WRONG_CODE = 40002
        const val BAD_REQUEST = 40003
        const val NOT_FOUND = 40004
        const val PHONE_TAKEN = 40005
        const val SHELF_FULL = 40017
        const val NEED_VIP = 40018
        const val NO_GIFT = 40019
        const val UNKNOWN_PATH = 404

        private val ACCOUNT_PATHS = setOf("user/loginOut", "user/bindWeChat", "user/bindPhone", "user/unBindWeChat",
            "user/unregister", "member/giveList", "member/xjReceive", "order/create", "bookshelf/list", "user/modifyHeadPic")
    }

    private fun ok(payload: Any? = true) = Reply(OK, "success", payload)
    private fun fail(code: Int, message: String) = Reply(code, message, null)
    private val noData get() = fail(NO_DATA, "no data")
    private val notLoggedIn get() = fail(NOT_LOGGED_IN, "please log in")

    fun handle(call: Call): Reply {
        val account = store.accountByToken(call.token)
        // Lists of a signed-in user belong to the account, otherwise to the device
        val owner = account?.let { "u:${it.id}" }
            ?: "d:" + (call.params["device_id"] ?: call.params["userId"] ?: call.deviceId)
        return music(call, owner) ?: app(call, account, owner) ?: fail(UNKNOWN_PATH, "unknown path ${call.path}")
    }

    private fun <T> paged(list: List<T>, call: Call, defaultLimit: Int = 20): List<T> {
        val limit = call.int("limit", defaultLimit).coerceAtLeast(1)
        return list.drop((call.int("page", 1).coerceAtLeast(1) - 1) * limit).take(limit)
    }

    private fun songList(list: List<JsonObject>, call: Call, owner: String, title: String = "", cover: String = "", extraId: String = "") =
        ok(mapOf("records" to paged(list, call).map { store.songJson(it, owner, call.zh) }, "total" to list.size,
            "title" to title, "cover" to cover, "countId" to call.p("page"), "extraId" to extraId))

    private fun rowList(rows: List<StubStore.Row>, call: Call, owner: String, title: String = "", extraId: String = "") =
        ok(mapOf("records" to paged(rows, call).map { store.rowJson(it, owner, call.zh) }, "total" to rows.size,
            "title" to title, "countId" to call.p("page"), "extraId" to extraId))

    private fun ids(call: Call) = call.p("ids").split(',').filter { it.isNotEmpty() }.toSet()

    private fun removeRows(rows: MutableList<StubStore.Row>?, ids: Set<String>) =
        ok(rows?.removeAll { it.id in ids || it.musicId in ids } ?: false)

    /** ApiGather: the music module's paths. */
    private fun music(call: Call, owner: String): Reply? {
        val s = store
        val zh = call.zh
        return when (call.path) {
            "config" -> ok(s.catalog.get("config"))
            "config/home" -> ok(s.catalog.getAsJsonObject("home").deepCopy().apply {
                add("buoy", s.withImage(getAsJsonObject("buoy")))
                add("diydoor", s.withImage(getAsJsonObject("diydoor")))
            })
            "banner" -> ok(s.catalog.getAsJsonArray("banners").map { s.withImage(it.asJsonObject) })
            "music/detail" -> s.song(call.p("music_id"))?.let { ok(s.songJson(it, owner, zh)) } ?: noData
            "music/day" -> s.catalog.getAsJsonObject("daily").getAsJsonArray(call.p("type"))
                ?.let { list -> ok(list.mapNotNull { s.song(it.asString) }.map { s.songJson(it, owner, zh) }) } ?: noData
            "music/recent" -> rowList(s.recent[owner].orEmpty(), call, owner)
            "music/recent/add" -> {
                val id = call.p("music_id")
                if (id.isEmpty()) return fail(BAD_REQUEST, "music_id missing")
                val rows = s.recent.getOrPut(owner) { mutableListOf() }
                rows.removeAll { it.musicId == id }
                rows.add(0, StubStore.Row(s.newId("R"), id, System.currentTimeMillis(), call.params - "device_id"))
                val keep = s.catalog.getAsJsonObject("config").get("current_play_count").asInt
                while (rows.size > keep) rows.removeAt(rows.size - 1)
                ok()
            }
            "music/recent/delete" -> removeRows(s.recent[owner], ids(call))
            "author/recent" -> ok(s.recent[owner].orEmpty().mapNotNull { s.song(it.musicId)?.str("artist") }.distinct()
                .mapNotNull { s.artist(it) }.map { s.artistJson(it, zh) })
            "music/single" -> songList(s.songs, call, owner)
            "author/recommend" -> ok(s.artists.map { s.artistJson(it, zh) })
            "music/mv" -> ok(s.songs.filter { it.get("mv").asBoolean }.map { s.songJson(it, owner, zh) })
            "category" -> ok(s.categories.map { s.categoryJson(it) })
            "topic/index" -> ok(s.topics.map { s.topicJson(it, owner, zh) })
            "music/hot" -> ok(s.songs.sortedByDescending { it.get("hot").asInt }.take(call.int("limit", 50))
                .map { s.songJson(it, owner, zh) })
            "music/new" -> ok(s.songs.sortedByDescending { it.str("released") }.take(call.int("limit", 50))
                .map { s.songJson(it, owner, zh) })
            "vip/pack" -> ok(s.catalog.get("vip_packs"))
            "like/list" -> rowList(s.likes[owner].orEmpty(), call, owner)
            "like/add" -> {
                val id = call.p("music_id")
                if (id.isEmpty()) return fail(BAD_REQUEST, "music_id missing")
                val rows = s.likes.getOrPut(owner) { mutableListOf() }
                if (rows.none { it.musicId == id }) {
                    rows.add(0, StubStore.Row(s.newId("L"), id, (rows.maxOfOrNull { it.sort } ?: 0) + (1L shl 20), call.params - "device_id"))
                }
                ok()
            }
            "like/delete" -> removeRows(s.likes[owner], ids(call))
            "like/order" -> {
                // The liked list shows the highest sort first; the row moves just below pre_sort
                val rows = s.likes[owner] ?: return noData
                val row = rows.firstOrNull { it.id == call.p("id") } ?: return noData
                rows.remove(row)
                val at = if (call.p("pre_sort").isEmpty()) 0 else rows.indexOfFirst { it.sort.toString() == call.p("pre_sort") } + 1
                if (at == 0 && call.p("pre_sort").isNotEmpty()) return fail(NOT_FOUND, "pre_sort not found")
                val above = rows.getOrNull(at - 1)?.sort ?: ((rows.firstOrNull()?.sort ?: 0) + (2L shl 20))
                val below = rows.getOrNull(at)?.sort ?: 0
                row.sort = (above + below) / 2
                rows.add(at, row)
                ok(mapOf("sort" to row.sort.toString()))
            }
            "category/music" -> s.categories.firstOrNull { it.str("id") == call.p("id") }?.let { c ->
                songList(s.songs.filter { it.str("category") == c.str("id") }, call, owner,
                    if (zh) c.str("zh_name") else c.str("name"), s.url("image/category-${c.str("id")}.png"), c.str("id"))
            } ?: noData
            "recommend/music" -> s.artist(call.p("id"))?.let { a ->
                songList(s.songs.filter { it.str("artist") == a.str("id") }, call, owner,
                    s.name(a, zh), s.url("image/artist-${a.str("id")}.png"), a.str("id"))
            } ?: noData
            "topic/music" -> s.topics.firstOrNull { it.str("id") == call.p("id") }?.let { t ->
                songList(s.topicSongs(t), call, owner, s.name(t, zh), s.url("image/topic-${t.str("id")}.png"), t.str("id"))
            } ?: noData
            "topic/list" -> {
                val all = s.topics.map { s.topicJson(it, owner, zh) }
                ok(mapOf("records" to paged(all, call, 10), "total" to all.size))
            }
            "search/keywords" -> {
                val key = call.p("keyword").lowercase()
                ok((s.songs.flatMap { listOf(it.str("name"), it.str("name_cn")) } +
                        s.artists.flatMap { listOf(it.str("name"), it.str("name_cn")) })
                    .filter { key.isNotEmpty() && it.lowercase().contains(key) }.distinct().take(10))
            }
            "search" -> {
                val key = call.p("key").lowercase()
                val artists = s.artists.filter { key.isNotEmpty() && "${it.str("name")} ${it.str("name_cn")}".lowercase().contains(key) }
                val found = s.songs.filter {
                    key.isNotEmpty() && ("${it.str("name")} ${it.str("name_cn")}".lowercase().contains(key) ||
                        artists.any { a -> a.str("id") == it.str("artist") })
                }
                ok(mapOf("records" to paged(found, call).map { s.songJson(it, owner, zh) }, "total" to found.size,
                    "authors" to artists.map { s.artistJson(it, zh) }))
            }
            "search/recommend" -> ok(s.catalog.getAsJsonArray("recommend_words").map { mapOf("name" to it.asString) })
            "search/record" -> ok(s.searchRecords.add(call.p("search_name")))
            "music/feedback" -> {
                if (s.song(call.p("music_id")) == null || call.p("content").isBlank()) return fail(BAD_REQUEST, "music_id or content missing")
                ok(s.feedback.add(call.p("music_id") to call.p("content")))
            }
            "menu/list" -> ok(menuList(call, owner))
            "menu/add" -> {
                if (call.p("name").isBlank()) return fail(BAD_REQUEST, "name missing")
                val menu = StubStore.Menu(s.newId("M"), call.p("name"))
                s.menus.getOrPut(owner) { mutableListOf() }.add(0, menu)
                ok(menuJson(menu.id, menu.name, menu.rows, owner, zh))
            }
            "menu/edit" -> menu(call, owner)?.let { it.name = call.p("name").ifBlank { it.name }; ok() } ?: noData
            "menu/delete" -> menu(call, owner)?.let { m -> ok(s.menus.values.any { it.remove(m) }) } ?: noData
            "menu/music" -> s.menus.values.flatten().firstOrNull { it.id == call.p("menu_id") }
                ?.let { rowList(it.rows, call, owner, it.name, it.id) } ?: noData
            "menu/music/add" -> menu(call, owner)?.let { m ->
                call.p("music_ids").split(',').filter { s.song(it) != null && m.rows.none { r -> r.musicId == it } }
                    .forEach { m.rows.add(0, StubStore.Row(s.newId("MM"), it, System.currentTimeMillis())) }
                ok()
            } ?: noData
            "menu/music/delete" -> menu(call, owner)?.let { removeRows(it.rows, ids(call)) } ?: noData
            else -> null
        }
    }

    /** A menu is named by its id alone (the music client sends no device id with it), and ids are unique. */
    private fun menu(call: Call, owner: String) = store.menus.values.flatten().firstOrNull { it.id == call.p("sheet_id") }

    private fun menuJson(id: String, name: String, rows: List<StubStore.Row>, owner: String, zh: Boolean) = mapOf(
        "id" to id, "name" to name, "count" to rows.size,
        "cover" to rows.firstOrNull()?.let { store.url("image/cover-${it.musicId}.png") }.orEmpty(),
        "music" to rows.take(3).map { store.rowJson(it, owner, zh) }
    )

    /** The menus whose flags are 1: liked (-1, like), recent (-2, recent), local (-3, local, filled on the phone), the user's own (custom). */
    private fun menuList(call: Call, owner: String): List<Map<String, Any?>> {
        val zh = call.zh
        fun asked(flag: String) = call.p(flag) == "1"
        return listOfNotNull(
            menuJson("-1", if (zh) "我喜欢" else "ياقتۇرغانلىرىم", store.likes[owner].orEmpty(), owner, zh).takeIf { asked("like") },
            menuJson("-2", if (zh) "最近播放" else "يېقىندا ئاڭلانغانلار", store.recent[owner].orEmpty(), owner, zh).takeIf { asked("recent") },
            menuJson("-3", if (zh) "本地音乐" else "يەرلىك ناخشىلار", emptyList(), owner, zh).takeIf { asked("local") }
        ) + store.menus[owner].orEmpty().filter { asked("custom") }.map { menuJson(it.id, it.name, it.rows, owner, zh) }
    }

    /** ApiService: the app's paths. */
    private fun app(call: Call, account: StubStore.Account?, owner: String): Reply? {
        val s = store
        return when (call.path) {
            "user/verifyCode" -> {
                val phone = call.p("mobile")
                if (!phone.matches(Regex("\\d{6,15}"))) return fail(BAD_REQUEST, "invalid phone number")
                s.issueSmsCode(phone)
                ok()
            }
            "user/login" -> {
                val phone = call.params["mobile"] ?: call.p("phone")
                if (!s.checkSmsCode(phone, call.p("code"))) return fail(WRONG_CODE, "wrong verification code")
                val user = s.accounts.firstOrNull { it.phone == phone }
                    ?: StubStore.Account(s.nextAccountId++, phone).also { s.accounts.add(it) }
                ok(login(user))
            }
            "user/tokenLogin" -> {
                val token = call.p("token")
                val user = s.reloginTokens.remove(token) ?: s.accountByToken(token) ?: return fail(NOT_LOGGED_IN, "token expired")
                ok(login(user))
            }
            // The new user's welfare in days of membership, as new_user_welfare_content reads it
            "user/newUserGuide" -> ok(mapOf("text" to s.catalog.get("new_user_guide").asString))
            "user/info" -> account?.let { ok(userInfo(it)) } ?: notLoggedIn
            "app/checkVersion" -> {
                val latest = s.catalog.getAsJsonObject("app_version")
                val newer = (call.p("versionCode").toLongOrNull() ?: 0) < latest.get("versionCode").asLong
                ok(mapOf("versionName" to latest.str("versionName"), "content" to latest.str("content"),
                    "downloadUrl" to if (newer) s.url("share/app-${latest.str("versionName")}") else "",
                    "isForce" to (newer && latest.get("isForce").asBoolean)))
            }
            "adv/switch" -> ok(s.catalog.get("ad_switch").asBoolean)
            "app/config" -> ok(s.catalog.get("app_config"))
            "report/event" -> {
                s.events.add(call.json?.toString() ?: return fail(BAD_REQUEST, "event missing"))
                ok()
            }
            // One-tap (operator) and WeChat sign-in need those services to vouch for the user: not had here
            "user/quickLogin", "user/wechatLogin" -> fail(BAD_REQUEST, "this sign-in is not available")
            "rank/list" -> {
                val list = s.catalog.getAsJsonArray("rank").map { it.asJsonObject.deepCopy().apply {
                    addProperty("avatar", s.url("image/avatar-${get("sadaUserId").asInt}.png"))
                } }.sortedByDescending { it.get("playTime").asLong }
                // The signed-in user's own line; this server keeps no listening time
                val own = account?.let { mapOf("sadaUserId" to it.id, "nickName" to nickName(it),
                    "avatar" to s.url("image/avatar-${it.id}.png"), "playTime" to 0L, "isVip" to isMember(it)) }.orEmpty()
                ok(own + mapOf("rankingDate" to LocalDate.now().toString(), "list" to list))
            }
            "novel/detail" -> s.novel(call.p("novelId"))?.let { ok(novelDetail(it, account, owner)) } ?: fail(NOT_FOUND, "no such novel")
            "novel/chapterList" -> {
                val novel = s.novel(call.p("novelId")) ?: return fail(NOT_FOUND, "no such novel")
                val chapters = s.chapters(novel).mapIndexed { i, c -> chapterJson(c, i + 1, account) }
                    .let { if (call.int("sort", 0) == 1) it.reversed() else it }
                val limit = call.int("limit", 20).coerceAtLeast(1)
                ok(mapOf("records" to chapters.drop((call.int("offset", 1).coerceAtLeast(1) - 1) * limit).take(limit),
                    "total" to chapters.size))
            }
            "novel/chapterContent" -> {
                val chapter = s.novel(call.p("novelId"))?.let { n -> s.chapters(n).firstOrNull { it.str("id") == call.p("chapId") } }
                    ?: return fail(NOT_FOUND, "no such chapter")
                if (!chapter.get("free").asBoolean) return fail(NEED_VIP, "this chapter needs VIP")
                ok(mapOf("novelText" to chapter.str("text")))
            }
            "novel/addToStatistic" -> {
                if (s.novel(call.p("novelId")) == null) return fail(NOT_FOUND, "no such novel")
                s.chapterReads.merge(call.p("chapId"), 1, Int::plus)
                ok()
            }
            "history/upload" -> {
                val records = call.json?.getAsJsonArray("records") ?: return fail(BAD_REQUEST, "records missing")
                records.map { it.asJsonObject }.forEach {
                    s.history.getOrPut(owner) { HashMap() }[it.str("novelId")] =
                        StubStore.Progress(it.str("novelSubsetId"), it.get("playInt")?.asInt ?: 0)
                }
                ok()
            }
            "bookshelf/add" -> {
                val user = account ?: return notLoggedIn
                val id = call.p("novelId")
                if (s.novel(id) == null) return fail(NOT_FOUND, "no such novel")
                if (id !in user.shelf && user.shelf.size >= s.catalog.get("bookshelf_limit").asInt) return fail(SHELF_FULL, "bookshelf is full")
                user.shelf.add(id)
                ok()
            }
            "bookshelf/delete" -> account?.let { ok(it.shelf.remove(call.p("novelId"))) } ?: notLoggedIn
            "member/packageList" -> ok(s.catalog.getAsJsonArray("vip_packs").map { it.asJsonObject }.map {
                mapOf("id" to it.get("id").asInt, "name" to if (call.zh) it.str("zh_name") else it.str("name"),
                    "price" to it.get("price").asInt, "originalPrice" to it.get("original_price").asInt)
            })
            "rank/isShow" -> ok(s.catalog.getAsJsonArray("rank").size() > 0)
            // The data set holds no audio books or dramas: those lists are empty
            "recommend/list" -> ok(mapOf("records" to emptyList<Any>(), "total" to 0))
            "history/firstPage" -> ok(mapOf("audio" to emptyList<Any>(), "video" to emptyList<Any>(),
                "novel" to s.novels.filter { it.str("novelId") in s.history[owner].orEmpty() }.map { novelItem(it, call.zh) }))
            // This server sends no messages and answers no feedback
            "message/unread" -> ok(mapOf("system" to false, "subscribe" to false, "recommend" to false, "interact" to false))
            "feedback/unread" -> ok(false)
            "dailyShare/detail", "dailyShare/like" -> {
                val share = s.catalog.getAsJsonArray("daily_shares").map { it.asJsonObject }.firstOrNull { it.str("id") == call.p("id") }
                    ?: return fail(NOT_FOUND, "no such daily share")
                val owners = s.dailyShareLikes.getOrPut(share.str("id")) { HashSet() }
                if (call.path == "dailyShare/like") { if (call.p("like").toBoolean()) owners.add(owner) else owners.remove(owner) }
                val (year, month, day) = share.str("date").split('-')
                ok(mapOf("id" to share.str("id"), "content" to share.str("content"), "publishYear" to year, "publishMonth" to month,
                    "publishDay" to day, "isLike" to (owner in owners), "likeCount" to owners.size))
            }
            "home/popup" -> ok(s.catalog.getAsJsonObject("home_popup").deepCopy().apply { addProperty("imageUrl", s.url(str("imageUrl"))) })
            "mediaType/all" -> s.catalog.getAsJsonObject("media_types").getAsJsonArray(call.p("tabId"))?.let { ok(it) } ?: noData
            else -> accountCall(call, account ?: return if (call.path in ACCOUNT_PATHS) notLoggedIn else null)
        }
    }

    /** The app's paths that need a signed-in user. */
    private fun accountCall(call: Call, user: StubStore.Account): Reply? {
        val s = store
        return when (call.path) {
            "user/loginOut" -> {
                // The device keeps a re-login token that tokenLogin takes back
                user.token = ""
                val relogin = s.newToken()
                s.reloginTokens[relogin] = user
                ok(mapOf("token" to relogin))
            }
            "user/bindWeChat" -> {
                if (call.p("wxToken").isEmpty()) return fail(BAD_REQUEST, "wxToken missing")
                user.openId = call.p("wxToken")
                user.wxNickName = "WeChat ${user.id}"
                ok()
            }
            "user/bindPhone" -> {
                val phone = call.p("phone")
                if (s.accounts.any { it !== user && it.phone == phone }) return fail(PHONE_TAKEN, "phone is bound to another account")
                if (!s.checkSmsCode(phone, call.p("code"))) return fail(WRONG_CODE, "wrong verification code")
                user.phone = phone
                ok()
            }
            "user/unBindWeChat" -> {
                if (call.p("phone") != user.phone || !s.checkSmsCode(user.phone, call.p("code"))) return fail(WRONG_CODE, "wrong verification code")
                user.openId = ""
                user.wxNickName = ""
                ok()
            }
            "user/unregister" -> {
                val byCode = call.p("code").isNotEmpty() && s.checkSmsCode(user.phone, call.p("code"))
                val byWeChat = call.p("wxToken").isNotEmpty() && call.p("wxToken") == user.openId
                if (!byCode && !byWeChat) return fail(WRONG_CODE, "wrong verification code")
                s.accounts.remove(user)
                s.reloginTokens.values.removeAll { it === user }
                listOf(s.likes, s.recent, s.menus, s.history).forEach { it.remove("u:${user.id}") }
                ok()
            }
            "member/giveList" -> {
                val share = s.catalog.getAsJsonObject("member_share")
                ok(mapOf("count" to if (isMember(user)) share.get("gifts").asInt - user.given.size else 0,
                    "shareUrl" to s.url("share/member-${user.id}"), "ruleUrl" to s.url("share/member-rule"),
                    "mainTitle" to share.str("mainTitle"), "minorTitle" to share.str("minorTitle"),
                    "list" to user.given.map { mapOf("id" to it.id.toString(), "nickName" to nickName(it)) }))
            }
            "member/xjReceive" -> {
                val giver = s.accounts.firstOrNull { it.id.toString() == call.p("shareId") && it !== user }
                    ?: return fail(NOT_FOUND, "no such share")
                // Gifts come out of a member's allowance
                val gifts = s.catalog.getAsJsonObject("member_share").get("gifts").asInt
                if (!isMember(giver) || giver.given.size >= gifts || user in giver.given) return fail(NO_GIFT, "no gift left")
                giver.given.add(user)
                ok(mapOf("phoneNumber" to user.phone))
            }
            "bookshelf/list" -> ok(user.shelf.mapNotNull { s.novel(it) }.map { novelItem(it, call.zh) })
            "user/modifyHeadPic" -> {
                val picture = call.file ?: return fail(BAD_REQUEST, "file missing")
                user.avatar = "head-${s.newId("H")}.png"
                s.headPics[user.avatar] = picture
                ok()
            }
            "order/create" -> {
                // The music client's pay_type 1 buys a paid song at its pay_price; otherwise the id is a VIP pack's
                val id = call.params["packageId"] ?: call.p("id")
                val price = (if (call.p("pay_type") == "1") s.song(id)?.get("pay_price")
                    else s.catalog.getAsJsonArray("vip_packs").map { it.asJsonObject }.firstOrNull { it.str("id") == id }?.get("price"))
                    ?: return fail(NOT_FOUND, "no such package")
                val orderId = s.newId("O")
                s.orders[orderId] = false
                ok(mapOf("orderId" to orderId, "payPrice" to price.asInt, "appId" to "", "partnerId" to "",
                    "prepayId" to "", "nonceStr" to s.newToken(), "timeStamp" to (System.currentTimeMillis() / 1000).toString(),
                    "packageValue" to "Sign=WXPay", "sign" to ""))
            }
            else -> null
        }
    }

    /** Membership is bought through payment, which this stand-in never completes. */
    private fun isMember(user: StubStore.Account) = false

    private fun login(user: StubStore.Account): Map<String, Any?> {
        user.token = store.newToken()
        val first = user.firstLogin
        user.firstLogin = false
        return mapOf("token" to user.token, "sadaUserId" to user.id.toString(), "isFirstLogin" to first,
            "newUserRights" to first, "isOn" to false, "isMember" to isMember(user))
    }

    private fun nickName(user: StubStore.Account) = "User" + user.phone.takeLast(4)

    /** Read both as the app's UserInfoApiData and as the music module's UserInfoData; xjIsMember: member sharing is open. */
    private fun userInfo(user: StubStore.Account) = mapOf(
        "id" to user.id.toString(), "nickName" to nickName(user), "avatar" to store.url("image/" + user.avatar.ifEmpty { "avatar-${user.id}.png" }),
        "openId" to user.openId, "wxNickName" to user.wxNickName, "phone" to user.phone, "gender" to 0, "age" to "",
        "city" to "", "birth" to "", "isMember" to isMember(user), "memberExpireTime" to "",
        "xjIsMember" to store.catalog.getAsJsonObject("member_share").get("open").asBoolean,
        "xjMemberExpireTime" to ""
    )

    /** A novel as lists read it (NovelMediaInfo). */
    private fun novelItem(n: JsonObject, zh: Boolean) = mapOf("id" to n.str("novelId"),
        "name" to if (zh) n.str("novelNameCn") else n.str("novelName"), "cover" to store.url("image/novel-${n.str("novelId")}.png"))

    private fun chapterJson(c: JsonObject, sortNum: Int, account: StubStore.Account?) = mapOf(
        "novelSubSetId" to c.str("id"), "novelSubsetName" to c.str("name"), "novelSubsetNameCn" to c.str("nameCn"),
        "isFree" to c.get("free").asBoolean, "isBuy" to (c.get("free").asBoolean || account?.let { isMember(it) } == true), "playCount" to (store.chapterReads[c.str("id")] ?: 0).toString(),
        "sortNum" to sortNum, "viewMode" to if (c.get("free").asBoolean) 0 else 1
    )

    private fun novelDetail(n: JsonObject, account: StubStore.Account?, owner: String): Map<String, Any?> {
        val chapters = store.chapters(n)
        val progress = store.history[owner]?.get(n.str("novelId"))
        val at = chapters.indexOfFirst { it.str("id") == progress?.chapterId }.coerceAtLeast(0)
        return mapOf(
            "novelId" to n.str("novelId"), "novelName" to n.str("novelName"), "novelNameCn" to n.str("novelNameCn"),
            "albumId" to n.str("albumId"), "albumNameCn" to n.str("albumNameCn"), "description" to n.str("description"),
            "tagNames" to n.getAsJsonArray("tagNames"), "cover" to store.url("image/novel-${n.str("novelId")}.png"),
            "vip" to n.get("vip").asBoolean, "isInBookshelf" to (account?.shelf?.contains(n.str("novelId")) ?: false),
            "sortNum" to at + 1, "shouldNovelSubset" to chapters[at].str("id"), "playInt" to (progress?.playInt ?: 0),
            "novelSubSetSum" to chapters.size, "lastUpdateTimeStamp" to n.get("lastUpdate").asLong
        )
    }
}
