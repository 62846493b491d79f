/*
 * The music module's language, Uyghur (type 1, "uy") or Chinese (type 0, "zh"). The type the
 * user picks here is kept in MMKV and handed to the host; until then the host's type applies.
 * createConfigurationContext gives each screen resources in that language.
 */
package com.lanbetix.common.zennefen.language

import android.content.Context
import android.content.res.Configuration
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.utils.MMKVUtil
import java.util.Locale

object MultiLanguageUtil {
    private const val LANGUAGE_TYPE = "music_language_type"
    private const val TYPE_ZH = 0
    private const val TYPE_UY = 1

    /** Language code the API is asked in. */
    val apiLanguage: String get() = if (isChineseLanguage()) "zh" else "uy"

    fun getLanguageType(): Int = MMKVUtil.get(LANGUAGE_TYPE, BaseApplicationManager.operateFun.getLanguageType())

    fun putLanguageType(type: Int) {
        MMKVUtil.put(LANGUAGE_TYPE, type)
        BaseApplicationManager.operateFun.updateLanguageType(type)
    }

    fun isChineseLanguage(): Boolean = getLanguageType() == TYPE_ZH

    fun isUy(): Boolean = getLanguageType() == TYPE_UY

    fun createConfigurationContext(context: Context): Context {
        val locale = if (isChineseLanguage()) Locale.SIMPLIFIED_CHINESE else Locale("ug")
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }
}
