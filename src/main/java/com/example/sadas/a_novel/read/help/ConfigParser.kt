/*
 * ConfigParser turns a bundled Hjson asset into a list of reader theme Config objects and turns a
 * background setting into a Drawable. readConfigList reads the asset and converts the Hjson to
 * standard JSON. Gson then parses it into generic maps, and each map is mapped field by field to a
 * Config. Resource names are resolved to ids along the way, and nested colour-state maps are
 * handed to parseColorStateListMap. curBgDrawable is separate: it takes a background type and
 * string, like the mBgType and mBgStr values parsed here, and never throws to its caller. The
 * object holds no state, and every call rereads its input.
 */
package com.example.sadas.a_novel.read.help

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.example.sadas.R
import com.example.sadas.SadaApplication
import com.example.sadas.a_novel.read.utils.BitmapUtils
import com.example.sadas.ext.getColorCompat
import com.example.sadas.ext.getScreenHeight
import com.example.sadas.ext.getScreenWidth
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.hjson.JsonValue
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

/**
 * There is no caching, so each readConfigList call opens and parses the asset again.
 */
object ConfigParser {

    /**
     * Reads the reader theme configurations from the bundled hjson asset; missing or
     * mistyped entries fall back to the default resources.
     */
    fun readConfigList(context: Context): List<Config> {
        // use closes the reader even if reading fails. A missing asset makes open throw, and
        // readConfigList does not catch that, so the exception reaches the caller.
        val json = context.assets.open("read_config/readConfig.json5")
            .bufferedReader()
            .use { it.readText() }
            .let {
                // Hjson allows comments, unquoted keys and trailing commas, which Gson cannot
                // read. Re-serialising through JsonValue yields plain JSON text.
                JsonValue.readHjson(it).toString()
            }
        // The anonymous TypeToken subclass keeps the generic type, which erasure would otherwise
        // lose. With Any values, Gson gives JSON numbers as Double, objects as Map, arrays as List
        // and booleans as Boolean, which is why the fields below cast that way.
        val type = object : TypeToken<List<Map<String, Any>>>() {}.type
        // Each element of the top-level JSON array becomes one map.
        val list = Gson().fromJson<List<Map<String, Any>>>(json, type)
        // map keeps the array order, so the index of a Config in the result is its position in the
        // asset.
        return list.map {
            // The arguments are positional and mostly Int, so their order must match Config's
            // parameter order exactly; swapping two lines still compiles but fills the wrong
            // fields. A resource default applies only when a key is missing or not a string. A
            // string naming no resource makes getIdentifier return 0, and that 0 is passed on.
            // Numbers arrive as Double, so mAdvertBg 3.0 becomes 3, and a missing value becomes 0.
            // The "as? Boolean != false" form is false only for a literal false: a missing or
            // non-boolean value gives true. The colour-state default maps enabled to
            // text_color_thirty_five and everything else to text_color_eight. Missing mBgType and
            // mBgStr give type 0 with "#ffffff", which curBgDrawable turns into a white colour.
            Config(
                (it["mContentTextColor"] as? String)?.let { context.resources.getIdentifier(it, "color", context.packageName) } ?: R.color.text_color_five,
                (it["mSmallTitleTextColor"] as? String)?.let { context.resources.getIdentifier(it, "color", context.packageName) } ?: R.color.text_color_eight,
                (it["mBigTitleTextColor"] as? String)?.let { context.resources.getIdentifier(it, "color", context.packageName) } ?: R.color.text_color_five,
                (it["mContentBackground"] as? String)?.let { context.resources.getIdentifier(it, "color", context.packageName) } ?: R.color.bg_color_fifty_two,
                (it["mMaskBackground"] as? String)?.let { context.resources.getIdentifier(it, "color", context.packageName) } ?: R.color.bg_color_fifty_three,
                (it["mTitleBackBtnImgRes"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.ic_title_back_book_other,
                (it["mBackBtnImgRes"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.ic_back_book_other,
                (it["mAddBookShelfBtnImgRes"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.ic_add_book_shelf_other,
                (it["mAddBookShelfTextColor"] as? String)?.let { context.resources.getIdentifier(it, "color", context.packageName) } ?: R.color.text_color_thirty_five,
                (it["mMenuBtnImgRes"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.ic_menu_book_other,
                (it["mMenuTextColor"] as? String)?.let { context.resources.getIdentifier(it, "color", context.packageName) } ?: R.color.text_color_thirty_five,
                (it["mNightModelImgRes"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.ic_night_model_book_other,
                (it["mNightModelTextColor"] as? String)?.let { context.resources.getIdentifier(it, "color", context.packageName) } ?: R.color.text_color_thirty_five,
                (it["mSettingBtnImgRes"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.ic_is_selected_setting_book_other,
                (it["mSettingTextColor"] as? String)?.let { context.resources.getIdentifier(it, "color", context.packageName) } ?: R.color.text_color_thirty_five,
                (it["mBeforeChapterBtnImgRes"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.img_before_btn_enable_other,
                (it["mAfterChapterBtnImgRes"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.img_after_btn_enable_other,
                (it["mTextSizeTextColor"] as? String)?.let { context.resources.getIdentifier(it, "color", context.packageName) } ?: R.color.text_color_thirty_five,
                (it["mSubBtnImgRes"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.ic_sub_book_green,
                (it["mAddBtnImgRes"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.ic_add_book_green,
                (it["mBgTextColor"] as? String)?.let { context.resources.getIdentifier(it, "color", context.packageName) } ?: R.color.text_color_thirty_five,
                (it["mTextAddSubBackgroundRes"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.radius_18dp_06_101010,
                (it["mAdvertBg"] as? Double)?.toInt() ?: 0,
                (it["mPlayBookImg"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.ic_play_book_btn_green,
                (it["mNightModelText"] as? String)?.let { context.resources.getIdentifier(it, "string", context.packageName) } ?: R.string.night_text,
                it["mLlStyleChildIsVisible"] as? Boolean != false,
                it["mDark"] as? Boolean != false,
                (it["mColorStateList"] as? Map<*, *>)?.let { parseColorStateListMap(context, it) } ?: ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
                    intArrayOf(
                        SadaApplication.application.getColorCompat(R.color.text_color_thirty_five),
                        SadaApplication.application.getColorCompat(R.color.text_color_eight)
                    )
                ),
                (it["mSubVipTipBgRes"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.bg_sub_vip_tip_green,
                (it["mOpenFreeReadModelBtnBgRes"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.bg_open_free_read_model_green,
                (it["mSubVIpReadAllNovelBtnBgRes"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.shape_line_bg_dcdcdc_25dp,
                (it["mSubVIpReadAllNovelTextColor"] as? String)?.let { context.resources.getIdentifier(it, "color", context.packageName) } ?: R.color.text_color_thirty_eight,
                (it["mImgAdvSoundWave"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.ic_adv_sound_wave_green,
                (it["mSubVipTipTitleTextColor"] as? String)?.let { context.resources.getIdentifier(it, "color", context.packageName) } ?: R.color.text_color_five,
                (it["mChapterListDialogBgRes"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.shape_chapter_list_dialog_bg_green,
                (it["mDetailsStrokeLineBgRes"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.bg_stroke_1dp_green,
                (it["mDetailsLabelBgRes"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.bg_book_details_label_green,
                (it["mDetailsLabelTextColor"] as? String)?.let { context.resources.getIdentifier(it, "color", context.packageName) } ?: R.color.text_color_forty,
                (it["mDetailsHorizontalLineColor"] as? String)?.let { context.resources.getIdentifier(it, "color", context.packageName) } ?: R.color.bg_color_seventy_five,
                (it["mDetailsBookIcon"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.icon_novel_book_green,
                (it["mTaskGoldIcon"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.ic_book_gold_green,
                (it["mTaskGoldTextColor"] as? String)?.let { context.resources.getIdentifier(it, "color", context.packageName) } ?: R.color.c_80887d,
                (it["mTaskGoldBarBg"] as? String)?.let { context.resources.getIdentifier(it, "color", context.packageName) } ?: R.color.c_297f877d,
                (it["mSubVipTipTitleBgRes"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.ic_title_adv_read4,
                (it["mSubVipTipTitleBgResUg"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.ic_title_adv_read4_ug,
                (it["mSubVipTipTitleBgResNovelExt"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.ic_title_adv_read4_novel_ext,
                (it["mSubVipTipTitleBgResUgNovelExt"] as? String)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: R.drawable.ic_title_adv_read4_ug_novel_ext,
                (it["mBgType"] as? Double)?.toInt() ?: 0,
                (it["mBgStr"] as? String) ?: "#ffffff"
            )
        }
    }

    /**
     * Builds a ColorStateList from a map whose "states" entry is a list of state-attribute lists
     * and whose "colors" entry is a list of colour ints. Each states entry pairs with the colour
     * at the same index, and a missing key falls back to the enabled/other pair.
     */
    fun parseColorStateListMap(context: Context, map: Map<*, *>): ColorStateList {
        // A missing or non-list "states" value uses the default two sets. Those are state_enabled
        // followed by the empty set, which matches any state.
        val states = (map["states"] as? List<*>)?.let {
            // Non-list entries become an empty set, which matches every state. Because
            // ColorStateList picks the first set that matches, such an entry shadows every entry
            // after it.
            it.map {
                if (it is List<*>) {
                    // Non-numeric elements are dropped rather than failing the whole set, so ["x",
                    // 5] yields a one-element set.
                    it.mapNotNull {
                        // JSON numbers come from Gson as Double. Int is also accepted for maps
                        // built in code.
                        when (it) {
                            is Double -> it.toInt()
                            is Int -> it
                            else -> null
                        }
                    }.toIntArray()
                } else intArrayOf()
            }.toTypedArray()
        } ?: arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf())
        // Colours must be written as signed 32-bit values. For example, opaque white is -1, while
        // 4294967295 would clamp to Int.MAX_VALUE under Double.toInt.
        val colors = (map["colors"] as? List<*>)?.let {
            // Dropping non-numbers can leave fewer colours than states, which shifts the pairing
            // for every later index.
            it.mapNotNull {
                when (it) {
                    is Double -> it.toInt()
                    is Int -> it
                    else -> null
                }
            }.toIntArray()
        } ?: intArrayOf(
            context.getColorCompat(R.color.text_color_thirty_five),
            context.getColorCompat(R.color.text_color_eight)
        )
        // Index i of states is paired with index i of colors.
        return ColorStateList(states, colors)
    }

    /**
     * Type 0 is a color string, type 1 an image under the assets "bg" folder,
     * anything else an image file path. Falls back to [defaultColor] on failure.
     */
    fun curBgDrawable(curBgType: Int, curBgStr: String, defaultColor: Int): Drawable {
        // One catch covers all three branches. A bad colour string or a failed decode returns the
        // default colour, so callers always get a Drawable.
        try {
            // Type 0 is a colour string, type 1 is an asset image, and any other value is a file
            // path.
            return when (curBgType) {
                // "#ffffff" gives an opaque white ColorDrawable. A string that parseColor rejects,
                // such as "ffffff" with no '#', throws and lands in the fallback.
                0 -> ColorDrawable(Color.parseColor(curBgStr))

                // For example, "paper.jpg" is looked up as "bg/paper.jpg" inside the assets. The
                // screen size is passed as the target bounds for decoding.
                1 -> SadaApplication.application.run {
                    // The application's resources give the BitmapDrawable its display density.
                    BitmapDrawable(
                        resources,
                        BitmapUtils.decodeAssetsBitmap(
                            this,
                            "bg" + File.separator + curBgStr,
                            getScreenWidth(),
                            getScreenHeight()
                        )
                    )
                }

                else -> SadaApplication.application.run {
                    // curBgStr is used as a filesystem path here, decoded against the same
                    // screen-size bounds.
                    BitmapDrawable(
                        resources,
                        BitmapUtils.decodeBitmap(curBgStr, getScreenWidth(), getScreenHeight())
                    )
                }
            }

        } catch (e: Exception) {
            // The failure is only logged, and the caller cannot tell a fallback from a real
            // result.
            e.printStackTrace()
            // defaultColor is a colour resource id and not a colour value; getColorCompat resolves
            // it to the actual colour.
            return ColorDrawable(SadaApplication.application.getColorCompat(defaultColor))
        }
    }

}
