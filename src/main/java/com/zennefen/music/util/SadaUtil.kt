/*
 * Wraps MMKV storage, session helpers, activity teardown and background report tasks behind one
 * object. get reads back what put stored, choosing the MMKV decoder from the reified type and
 * falling back to Gson JSON for other types. The token helpers either delegate to shared session
 * functions or write the is_member and user_token keys directly. The report methods only launch
 * their task on the IO dispatcher and return at once.
 */
package com.zennefen.music.util

import com.google.gson.Gson
import com.zennefen.music.manager.MediaManager
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.manager.ActivityManager
import com.lanbetix.common.zennefen.manager.clearUserInfo
import com.lanbetix.common.zennefen.manager.saveUserToken
import com.lanbetix.common.zennefen.net.bean.EventData
import com.lanbetix.common.zennefen.utils.MMKVUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SadaUtil {

    // Constant definitions
    public const val MUSIC_DEFAULT_OPEN_SADA = "MUSIC_DEFAULT_OPEN_SADA"
    public const val SWITCH_TO_HOME = "switch_to_home"
    public const val SWITCH_TO_USER = "switch_to_user"
    /**
     * From here on the names are plain vals rather than const, so callers read them through the
     * object instead of having them inlined.
     */
    public val ACTION_FROM = "ACTION_FROM"
    public val F_PUSH_SADA = "push_sada_module"
    public val F_SHARE_SADA = "share_sada_module"
    public val F_PUSH_MUSIC = "push_music_module"
    public val F_SHARE_MUSIC = "share_music_module"
    public val F_SHARE_OPEN_URL = "f_share_open_url"
    public val ACTION_TO = "ACTION_TO"
    public val TO_MAIN_SADA_ACTIVITY = "TO_MAIN_SADA_ACTIVITY"
    public val TO_MAIN_MUSIC_ACTIVITY = "TO_MAIN_MUSIC_ACTIVITY"

    /**
     * Store key-value pairs to MMKV
     * @param key Storage key
     * @param value Value to store (supports common types like String, Int, Boolean, etc.)
     */
    fun put(key: String, value: Any?) {
        MMKVUtil.put(key, value)
    }

    /**
     * Get key-value pairs from MMKV (supports object fetching via Gson)
     * @param key Storage key
     * @param defaultValue Default value if key doesn't exist (must be specified if type not in basic types)
     * @return Deserialized object or default value
     */
    inline fun <reified T> get(key: String, defaultValue: T? = null): T? {
        val mmkv = MMKVUtil.mmkv // Get MMKV instance
        // T must be reified because the decoder is picked from T::class. For primitives, a missing
        // key with no default yields false, 0, 0L, 0f or an empty string rather than null, so
        // get<Boolean>("k") on an absent key returns false. A Double is read as text and parsed,
        // so it has to be stored as a String: "3.5" gives 3.5, and an absent key falls back to
        // defaultValue.
        return when (T::class) {
            Boolean::class -> mmkv.decodeBool(key, defaultValue as? Boolean ?: false) as T?
            Int::class -> mmkv.decodeInt(key, defaultValue as? Int ?: 0) as T?
            Long::class -> mmkv.decodeLong(key, defaultValue as? Long ?: 0L) as T?
            Float::class -> mmkv.decodeFloat(key, defaultValue as? Float ?: 0f) as T?
            Double::class -> (mmkv.decodeString(key, defaultValue as? String)?.toDouble() as? T) ?: (defaultValue as? Double) as T?
            String::class -> mmkv.decodeString(key, defaultValue as? String ?: "") as T?
            ByteArray::class -> mmkv.decodeBytes(key, defaultValue as? ByteArray) as T?
            else -> {
                // Use Gson for deserialization of complex objects
                val gson = Gson()
                val json = mmkv.decodeString(key)
                // Complex types need either stored JSON or a non-null defaultValue; with neither,
                // or with JSON that Gson can't parse, an IllegalArgumentException is thrown
                // instead of null being returned.
                if (json.isNullOrEmpty()) {
                    defaultValue ?: throw IllegalArgumentException("No default value provided for non-primitive type ${T::class.simpleName}")
                } else {
                    try {
                        gson.fromJson(json, T::class.java)
                    } catch (e: Exception) {
                        defaultValue ?: throw IllegalArgumentException(
                            "Failed to deserialize JSON for ${T::class.simpleName}. No default value provided."
                        )
                    }
                }
            }
        }
    }

    // -------------------------------- Convenient Methods --------------------------------

    /**
     * Save user token and membership status (convenient method)
     * @param token User token
     * @param isMember Membership status
     */
    fun saveTokenStore(token: String?, isMember: Boolean) {
        // A null token is saved as an empty string.
        saveUserToken(token.orEmpty(), isMember) // Directly call global method
    }

    /**
     * Synchronize with SadaModule (convenient method)
     * @param token User token
     * @param isMember Membership status
     */
    fun syncToken(token: String?, isMember: Boolean) {
        // Writes the two keys straight to MMKV, keeping a null token as given; any write error is
        // swallowed.
        try {
            MMKVUtil.put("is_member", isMember)
            MMKVUtil.put("user_token", token)
        } catch (e: Exception) {
        }
    }

    /**
     * Clear user information (convenient method) */
    fun clearMusicUserInfo() {
        clearUserInfo() // Directly call global method
    }

    /**
     * Clear music-related page processes and pause playback (convenient method)
     */
    fun finishAllMusicActivity() {
        try {
            // Activities are finished before playback pauses; if finishing throws, the pause is
            // skipped because both steps share one try block.
            ActivityManager.finishAllActivities()
            MediaManager.pause()
        } catch (e: Exception) {
        }
    }

    /**
     * Data reporting (convenient method)
     */
    fun addFailedReportData(
        eventData: Any
    ) {
        // Each call builds a new scope on the IO dispatcher, so the task is bound to no lifecycle
        // and the caller never waits for or sees its outcome.
        CoroutineScope(Dispatchers.IO).launch {
            addFailedReportDataTask(eventData)
        }
    }

    /**
     * Delete failed report data (convenient method)
     */
    fun deleteFailedReportData(eventData: Any) {
        // Same fire-and-forget launch as addFailedReportData, on a fresh IO scope.
        CoroutineScope(Dispatchers.IO).launch {
            deleteFailedReportDataTask(eventData)
        }
    }

    /** Keeps an event whose report failed, for BigDataUtil.uploadLocalEvent to send again. */
    private suspend fun addFailedReportDataTask(eventData: Any) {
        (eventData as? EventData)?.let { BaseApplicationManager.zennefenRoom.eventDataDao().insertEventData(it) }
    }

    private suspend fun deleteFailedReportDataTask(eventData: Any) {
        (eventData as? EventData)?.let { BaseApplicationManager.zennefenRoom.eventDataDao().deleteEventData(it) }
    }
}
