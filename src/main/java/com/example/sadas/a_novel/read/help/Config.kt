package com.example.sadas.a_novel.read.help

import android.content.res.ColorStateList
import android.util.StateSet
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.example.sadas.R
import com.example.sadas.SadaApplication
import com.example.sadas.ext.getColorCompat

// 阅读页皮肤配置数据类，包含文字颜色、按钮图标与背景等字段。
data class Config(
    // 正文文字颜色资源。
    @ColorRes
    val mContentTextColor: Int = R.color.text_color_five,
    // 小标题文字颜色资源。
    @ColorRes
    val mSmallTitleTextColor: Int = R.color.text_color_eight,
    // 大标题文字颜色资源。
    @ColorRes
    val mBigTitleTextColor: Int = R.color.text_color_five,
    // 正文背景色资源。
    @ColorRes
    val mContentBackground: Int = R.color.bg_color_fifty_two,
    // 蒙层背景色资源。
    @ColorRes
    val mMaskBackground: Int = R.color.bg_color_fifty_three,
    // 标题栏返回按钮图标。
    @DrawableRes
    val mTitleBackBtnImgRes: Int = R.drawable.ic_title_back_book_other,
    // 返回按钮图标。
    @DrawableRes
    val mBackBtnImgRes: Int = R.drawable.ic_back_book_other,
    // 「加书架」按钮图标。
    @DrawableRes
    val mAddBookShelfBtnImgRes: Int = R.drawable.ic_add_book_shelf_other,
    // 「加书架」按钮文字色。
    @ColorRes
    val mAddBookShelfTextColor: Int = R.color.text_color_thirty_five,
    // 菜单按钮图标。
    @DrawableRes
    val mMenuBtnImgRes: Int = R.drawable.ic_menu_book_other,
    // 菜单按钮文字色。
    @ColorRes
    val mMenuTextColor: Int = R.color.text_color_thirty_five,
    // 「夜间模式」按钮图标。
    @DrawableRes
    val mNightModelImgRes: Int = R.drawable.ic_night_model_book_other,
    // 「夜间模式」按钮文字色。
    @ColorRes
    val mNightModelTextColor: Int = R.color.text_color_thirty_five,
    // 「设置」按钮图标。
    @DrawableRes
    val mSettingBtnImgRes: Int = R.drawable.ic_is_selected_setting_book_other,
    // 「设置」按钮文字色。
    @ColorRes
    val mSettingTextColor: Int = R.color.text_color_thirty_five,
    // 「上一章」可点击态图标。
    @DrawableRes
    val mBeforeChapterBtnImgRes: Int = R.drawable.img_before_btn_enable_other,
    // 「下一章」可点击态图标。
    @DrawableRes
    val mAfterChapterBtnImgRes: Int = R.drawable.img_after_btn_enable_other,
    // 字号文字色。
    @ColorRes
    val mTextSizeTextColor: Int = R.color.text_color_thirty_five,
    // 「减号」按钮图标。
    @DrawableRes
    val mSubBtnImgRes: Int = R.drawable.ic_sub_book_green,
    // 「加号」按钮图标。
    @DrawableRes
    val mAddBtnImgRes: Int = R.drawable.ic_add_book_green,
    // 背景文字色。
    @ColorRes
    val mBgTextColor: Int = R.color.text_color_thirty_five,
    // 「减号/加号」按钮背景。
    @DrawableRes
    val mTextAddSubBackgroundRes: Int = R.drawable.radius_18dp_06_101010,
    // 广告背景资源。
    @DrawableRes
    val mAdvertBg: Int = 0,
    // 听书播放按钮图标。
    @DrawableRes
    val mPlayBookImg: Int = R.drawable.ic_play_book_btn_green,
    // 夜间模式文案资源 ID。
    @StringRes
    val mNightModelText: Int = R.string.night_text,
    // llStyle 子布局是否可见。
    val mLlStyleChildIsVisible: Boolean = true,

        val mDark: Boolean = true,

        val mColorStateList: ColorStateList? = ColorStateList(
                arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        StateSet.WILD_CARD
                ),
                intArrayOf(
                        SadaApplication.application.getColorCompat(R.color.text_color_thirty_five),
                        SadaApplication.application.getColorCompat(R.color.text_color_eight)
                )
        ),

        @DrawableRes
        val mSubVipTipBgRes: Int = R.drawable.bg_sub_vip_tip_green,

        @DrawableRes
        val mOpenFreeReadModelBtnBgRes: Int = R.drawable.bg_open_free_read_model_green,

        @DrawableRes
        val mSubVIpReadAllNovelBtnBgRes: Int = R.drawable.shape_line_bg_dcdcdc_25dp,

        @ColorRes
        val mSubVIpReadAllNovelTextColor: Int = R.color.text_color_thirty_eight,

        @DrawableRes
        val mImgAdvSoundWave: Int = R.drawable.ic_adv_sound_wave_green,

        @ColorRes
        val mSubVipTipTitleTextColor: Int = R.color.text_color_five,

        @DrawableRes
        val mChapterListDialogBgRes: Int = R.drawable.shape_chapter_list_dialog_bg_green,

        @DrawableRes
        val mDetailsStrokeLineBgRes: Int = R.drawable.bg_stroke_1dp_green,

        @DrawableRes
        val mDetailsLabelBgRes: Int = R.drawable.bg_book_details_label_green,

        @ColorRes
        val mDetailsLabelTextColor: Int = R.color.text_color_forty,

        @ColorRes
        val mDetailsHorizontalLineColor: Int = R.color.bg_color_seventy_five,

         @DrawableRes
         val mDetailsBookIcon: Int = R.drawable.icon_novel_book_green,

        @DrawableRes
        val mTaskGoldIcon: Int = R.drawable.ic_book_gold_green,

        @ColorRes
        val mTaskGoldTextColor: Int = R.color.c_80887d,

        @ColorRes
        val mTaskGoldBarBg: Int = R.color.c_297f877d,
        @DrawableRes
        val mSubVipTipTitleBgRes: Int = R.drawable.ic_title_adv_read4,
        @DrawableRes
        val mSubVipTipTitleBgResUg: Int = R.drawable.ic_title_adv_read4_ug,
        @DrawableRes
        val mSubVipTipTitleBgResNovelExt: Int = R.drawable.ic_title_adv_read4_novel_ext,
        @DrawableRes
        val mSubVipTipTitleBgResUgNovelExt: Int = R.drawable.ic_title_adv_read4_ug_novel_ext,

                         val mBgType: Int = 0,
                         val mBgStr: String = "#ffffff",
)
