/*
 * Holds the reader's global style and page-animation settings as a singleton, along with the list
 * of style configs read by ConfigParser and the current background. On first access, init fills
 * mConfigList and then restores both saved selections from shared preferences. Setting
 * mStyleSelect saves the value and calls upBg, which resolves mDurConfig to a drawable in mBg and
 * stores its average colour in mBgMeanColor. mDurConfig returns config 5 in night mode and the
 * selected style otherwise.
 */
package com.example.sadas.a_novel.read.help

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.example.sadas.SadaApplication
import com.example.sadas.a_novel.read.utils.BitmapUtils
import com.example.sadas.utils.LogHelper
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.putSpValue

object ReadNovelConfig {
    private var styleSelect = 0
    private var pageAnimSelect = 0

    var mBgMeanColor: Int = 0
    var mBg: Drawable? = null

    val mConfigList = arrayListOf<com.example.sadas.a_novel.read.help.Config>()

    var mStyleSelect: Int
        get() = styleSelect
        set(value) {
            styleSelect = value
            // The preference is written only when the stored value differs, which avoids redundant
            // writes.
            if (getSpValue("read_style_select", 3) != value) {
                putSpValue("read_style_select", value)
            }
            // This runs after styleSelect is assigned, so mDurConfig already resolves to the new
            // style.
            upBg()
        }

    var pageAnim: Int
        get() = pageAnimSelect
        set(value) {
            pageAnimSelect = value
            if (getSpValue("read_anim_select", 0) != value) {
                putSpValue("read_anim_select", value)
            }
        }

    var mDurConfig: com.example.sadas.a_novel.read.help.Config
        set(value) {
        }
        get() = if (getSpValue("read_book_is_night_model", false)) {
            // Night mode always uses index 5 and ignores the selected style.
            getConfig(5)
        } else {
            getConfig(mStyleSelect)
        }

    @Synchronized
    fun getConfig(index: Int): com.example.sadas.a_novel.read.help.Config {
        // Fewer than six configs (for example an empty list after initConfigs failed) triggers a
        // reload; resetAll has no try, so parser exceptions reach the caller here.
        if (mConfigList.size < 6) {
            resetAll()
        }
        // An out-of-range index such as 9 falls back to the first config.
        return mConfigList.getOrNull(index) ?: mConfigList[0]
    }


    private fun resetAll() {
        ConfigParser.readConfigList(SadaApplication.application).let {
            mConfigList.clear()
            mConfigList.addAll(it)
        }
    }

    init {
        initConfigs()
        styleSelect =
            getSpValue("read_style_select", 3)
        pageAnimSelect = getSpValue("read_anim_select", 0)
    }

    fun initConfigs() {
        try {
            ConfigParser.readConfigList(SadaApplication.application).let {
                mConfigList.clear()
                mConfigList.addAll(it)
            }
        } catch (e: Exception) {
            LogHelper.e("e.msg=  ${e.message}")

        }
    }

    fun upBg() {
        ConfigParser.curBgDrawable(
            mDurConfig.mBgType,
            mDurConfig.mBgStr,
            mDurConfig.mContentBackground
        ).run {
            // Other drawable types leave mBgMeanColor unchanged, but mBg is still replaced.
            when (this) {
                is BitmapDrawable -> mBgMeanColor = BitmapUtils.getMeanColor(this.bitmap)
                is ColorDrawable -> mBgMeanColor = this.color
            }
            mBg = this
        }
    }

    val mConfig: com.example.sadas.a_novel.read.help.Config
        get() = mDurConfig
}
