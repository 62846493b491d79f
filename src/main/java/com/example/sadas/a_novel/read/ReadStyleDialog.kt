/*
 * Shows a full-screen overlay with a top bar and a bottom settings panel for the novel reader, and
 * applies the reader's style, page animation, night mode, text size, chapter switching and
 * bookshelf actions. Every colour and icon comes from ReadNovelConfig.mConfig and is reapplied by
 * setUIData whenever the style or night mode changes. Settings are saved through
 * getSpValue/putSpValue, and the reader is told to refresh by posting true on the
 * "novel_up_config" LiveEventBus channel. The panels slide in when the dialog opens, and the
 * dialog only dismisses itself when the bottom slide-out animation ends. Bookshelf state follows
 * the view model's collectResult.
 */
package com.example.sadas.a_novel.read

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RadioButton
import com.example.sadas.R
import com.example.sadas.SadaApplication
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.a_novel.read.ext.getSp
import com.example.sadas.a_novel.read.help.ReadNovelConfig
import com.example.sadas.a_novel.viewmodel.NewBaseNovelViewModel
import com.example.sadas.base.BaseVmDialogFragment
import com.example.sadas.databinding.DialogReadStyleBinding
import com.example.sadas.ext.getColorCompat
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.singleClick
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.BookToAudioReportData
import com.example.sadas.utils.ToastUtils
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.putSpValue
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.math.max

/**
 * 功能:阅读样式设置弹窗
 */
class ReadStyleDialog :
    BaseVmDialogFragment<NewBaseNovelViewModel, DialogReadStyleBinding>() {

    /**
     * Enter and exit animations for the top bar and the bottom panel; they stay null until
     * initMenuAnim loads them once.
     */
    private var mTopInAnim: Animation? = null
    private var mTopOutAnim: Animation? = null
    private var mBottomInAnim: Animation? = null
    private var mBottomOutAnim: Animation? = null

    /**
     * Set from the fragment arguments in initView; the listen button is shown only when this is
     * non-empty and not "0".
     */
    var albumId:String = "" //可以跳转的专辑id(为空则不可跳转)

    companion object{
        /**
         * Stores albumId in the arguments Bundle so initView can read it back after the fragment
         * is recreated.
         */
        fun newInstance(albumId: String):ReadStyleDialog{
            val fragment = ReadStyleDialog()
            val bundle=Bundle()
            bundle.putString("albumId",albumId)
            fragment.arguments = bundle
            return  fragment
        }
    }

    /**
     * Builds a plain Dialog with the transparent theme, so the layout's own masks provide the
     * visible background.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.LightTransparentDialog2)
    }

    /**
     * Inflates with the fragment's layoutInflater and ignores the supplied container, so the root
     * is never attached to a parent here.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogReadStyleBinding = DialogReadStyleBinding.inflate(layoutInflater)

    /**
     * Stretches the window to the full screen in onStart, once the dialog window exists, so a tap
     * anywhere on cslContainer can close the overlay.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Loads the animations before openAllMask, because openAllMask starts mTopInAnim and
     * mBottomInAnim straight away.
     */
    override fun initView() {
        super.initView()
        updateBookShelfUI()
        initMenuAnim()
        openAllMask()

        // The style options row and the animation options row are shown or hidden together by the
        // same config flag.
        binding.llStyleChild.visibility = if (ReadNovelConfig.mConfig.mLlStyleChildIsVisible){
            View.VISIBLE
        }else{
            View.GONE
        }

        binding.llAnim.visibility = if (ReadNovelConfig.mConfig.mLlStyleChildIsVisible){
            View.VISIBLE
        }else{
            View.GONE
        }

        // The "0" default applies only when the argument is missing, for example when the fragment
        // was not built through newInstance; "0" and "" both hide the listen button below.
        albumId = arguments?.getString("albumId","0")?:"0"

        binding.ivIsCanListenToBook.visibility = if (albumId.isNotEmpty() && albumId != "0"){
            View.VISIBLE
        }else{
            View.GONE
        }

    }

    /**
     * Restores the saved text size, style and page animation choices into the controls, then
     * paints the UI and sets the chapter buttons.
     */
    override fun initData() {
        super.initData()
        binding.tvContentTextSizeNum.text =
            getSpValue(
                "read_text_size",
                16f
            ).toInt().toString()

        (binding.rgStyle.getChildAt(4 - getSpValue("read_style_select", 3))
                as RadioButton?)?.isChecked = true

        (binding.rgAnim.getChildAt(getSpValue("read_anim_select", 0))
                as RadioButton?)?.isChecked = true

        setUIData()
        setBeforeAfterBtn()
    }

    /**
     * Reapplies every colour, icon, text and visibility from the current ReadNovelConfig.mConfig.
     * It is called after a style change or a night-mode toggle, so the panel follows the new theme
     * without being recreated.
     */
    fun setUIData() {
        // 背景
        ReadNovelConfig.mConfig.run {
            binding.slSettingMask
                .setLayoutBackground(getColorCompat(context, mMaskBackground))
            binding.slSettingMask
                .setShadowColor(getColorCompat(context, mMaskBackground))
            binding.slTopMask
                .setLayoutBackground(getColorCompat(context, mMaskBackground))
            binding.slTopMask
                .setShadowColor(getColorCompat(context, mMaskBackground))
            binding.ivBack
                .setImageResource(mBackBtnImgRes)
            // 菜单
            binding.ivMenu
                .setImageResource(mMenuBtnImgRes)
            // 夜间模式
            binding.ivNightModel
                .setImageResource(mNightModelImgRes)
            // 阅读样式
            binding.ivSetting
                .setImageResource(mSettingBtnImgRes)
            binding.ivSub.setImageResource(mSubBtnImgRes)
            binding.ivAdd.setImageResource(mAddBtnImgRes)
            binding.llTextAddSub
                .setBackgroundResource(
                    mTextAddSubBackgroundRes
                )
            binding.tvContentTextSizeNum
                .setTextColor(
                    getColorCompat(
                        context,
                        mTextSizeTextColor
                    )
                )
            binding.tvTxtNum
                .setTextColor(
                    getColorCompat(
                        context,
                        mTextSizeTextColor
                    )
                )
            binding.tvBg
                .setTextColor(
                    getColorCompat(
                        context,
                        mBgTextColor
                    )
                )
            binding.tvNightModel
                .setTextColor(
                    getColorCompat(
                        context,
                        mNightModelTextColor
                    )
                )
            binding.tvNightModel
                .setText(getStringCompat(context,mNightModelText))
            binding.tvMenu
                .setTextColor(
                    getColorCompat(
                        context,
                        mMenuTextColor
                    )
                )
            binding.tvSetting
                .setTextColor(
                    getColorCompat(
                        context,
                        mSettingTextColor
                    )
                )
            binding.ivBeforeChapter
                .setImageResource(mBeforeChapterBtnImgRes)
            binding.ivAfterChapter
                .setImageResource(mAfterChapterBtnImgRes)
            binding.tvBeforeChapter
                .setTextColor(mColorStateList)
            binding.tvAfterChapter
                .setTextColor(mColorStateList)

            binding.ivIsCanListenToBook.setImageResource(mPlayBookImg)

            binding.llStyleChild.visibility = if (mLlStyleChildIsVisible){
                View.VISIBLE
            }else{
                View.GONE
            }

            binding.llAnim.visibility = if (mLlStyleChildIsVisible){
                View.VISIBLE
            }else{
                View.GONE
            }

            // Dark status bar text and navigation icons are used when the config's mDark flag is
            // set.
            ImmersionBar
                .with(this@ReadStyleDialog)
                .statusBarDarkFont(mDark)
                .navigationBarDarkIcon(mDark)
                .init()

            binding.ivAddBookShelf.setImageResource(
                if (mDark) R.drawable.src_add_book_shelf_other
                else R.drawable.src_add_book_shelf_night
            )
            // Colour lists match the first state set that fits, so the selected ("already added")
            // colour must come before the empty catch-all default entry.
            binding.tvAddBookShelf.setTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf()
                    ),
                    intArrayOf(
                        getColorCompat(
                            SadaApplication.application,
                            if (mDark) R.color.text_color_eight
                            else R.color.text_color_forty_three
                        ), //已经添加
                        getColorCompat(
                            SadaApplication.application,
                            if (mDark) R.color.text_color_thirty_five
                            else R.color.text_color_thirty_seven
                        ) //默认状态
                    ),
                )
            )
        }
    }

    override fun initListener() {
        super.initListener()

        binding.ivBack.singleClick {
            requireActivity().finish()
        }

        // Reports the novel name, current chapter title, chapter index and album name, using empty
        // strings for nulls, before opening the player for albumId.
        binding.ivIsCanListenToBook.singleClick {

            ReportDataHelper.reportEvent(
                "eventNovelToAlbum",
                BookToAudioReportData(
                    ReadNovel.novel?.novelName?:"",
                    ReadNovel.curTextChapter?.title?:"",
                    ReadNovel.durChapterIndex.toString(),
                    ReadNovel.novel?.albumNameCn?:""
                )
            )

            PlayActivity.startActivity(context, albumId, null, "novelPlayPage", null, albumId, true)
        }

        // Tapping the background does not dismiss directly; it plays the exit animations, and the
        // end of mBottomOutAnim calls dismiss.
        binding.cslContainer.singleClick {
            closeAllMask()
        }

        // Maps each page-animation button to pageAnim 0 to 3 and notifies the reader through
        // "novel_up_config".
        binding.rgAnim.setOnCheckedChangeListener { radioGroup, id ->
            when(id) {
                binding.rbCover.id -> {
                    ReadNovelConfig.pageAnim = 0
                    LiveEventBus.get("novel_up_config", Boolean::class.javaObjectType).post(true)
                }

                binding.rbSlide.id -> {
                    ReadNovelConfig.pageAnim = 1
                    LiveEventBus.get("novel_up_config", Boolean::class.javaObjectType).post(true)
                }

                binding.rbSimulation.id -> {
                    ReadNovelConfig.pageAnim = 2
                    LiveEventBus.get("novel_up_config", Boolean::class.javaObjectType).post(true)
                }

                binding.rbNoAnim.id -> {
                    ReadNovelConfig.pageAnim = 3
                    LiveEventBus.get("novel_up_config", Boolean::class.javaObjectType).post(true)
                }
            }
        }

        // Maps white, pink, popular, green and yellow to mStyleSelect 0 to 4. The panel is
        // repainted immediately, and then the reader is notified.
        binding.rgStyle.setOnCheckedChangeListener { radioGroup, id ->
            when(id) {
                binding.rbWhite.id -> {
                    ReadNovelConfig.mStyleSelect = 0
                    setUIData()
                    LiveEventBus.get("novel_up_config", Boolean::class.javaObjectType).post(true)
                }

                binding.rbPink.id -> {
                    ReadNovelConfig.mStyleSelect = 1
                    setUIData()
                    LiveEventBus.get("novel_up_config", Boolean::class.javaObjectType).post(true)
                }

                binding.rbPopular.id -> {
                    ReadNovelConfig.mStyleSelect = 2
                    setUIData()
                    LiveEventBus.get("novel_up_config", Boolean::class.javaObjectType).post(true)
                }

                binding.rbGreen.id -> {
                    ReadNovelConfig.mStyleSelect = 3
                    setUIData()
                    LiveEventBus.get("novel_up_config", Boolean::class.javaObjectType).post(true)
                }

                binding.rbYellow.id -> {
                    ReadNovelConfig.mStyleSelect = 4
                    setUIData()
                    LiveEventBus.get("novel_up_config", Boolean::class.javaObjectType).post(true)
                }
            }
        }

        // Asks the host to show the chapter list and slides this overlay out.
        binding.llMenu.singleClick {
           LiveEventBus.get("show_novel_chapter_list_dialog", Boolean::class.javaObjectType).post(true)
            closeAllMask()
        }

        // Flips the stored night-mode flag and posts the stored value after the flip. The panel,
        // the background and the shared text paints are updated before "novel_up_config" is
        // posted, so listeners redraw with the new colours.
        binding.llNightModel.singleClick {
            putSpValue(
                    "read_book_is_night_model",
                    !getSpValue(
                            "read_book_is_night_model",
                            false
                    )
            )
            LiveEventBus.get("read_book_is_night_model", Boolean::class.javaObjectType).post(
                    getSpValue(
                            "read_book_is_night_model",
                            false
                    )
            )
            setUIData()
            ReadNovelConfig.upBg()
            // The shared paints are recoloured in place, so every reader view that draws with them
            // picks up the change.
            SadaApplication.mNovelTextPaint.color =
                getColorCompat(
                    SadaApplication.application,
                    ReadNovelConfig.mConfig.mContentTextColor
                )
            SadaApplication.mNovelTitleTextPaint.color =
                getColorCompat(
                    SadaApplication.application,
                    ReadNovelConfig.mConfig.mBigTitleTextColor
                )
            LiveEventBus.get("novel_up_config", Boolean::class.javaObjectType).post(true)
        }

        binding.ivSub.singleClick {
            changeTextSize(false)
        }

        binding.ivAdd.singleClick {
            changeTextSize(true)
        }

        // Toggles between the style panel and the chapter-switch panel; llSetting's selected state
        // records which one is open.
        binding.llSetting.singleClick {
            binding.llSetting.isSelected = !binding.llSetting.isSelected
            if (binding.llSetting.isSelected){
                openStyleMask()
            }else{
                closeStyleMask()
            }
        }

        // The result is delivered through collectResult, which initObserver turns into
        // updateBookShelfUI.
        binding.llAddBookShelf.singleClick {
            mViewModel.collectNovel()
        }

        // After moving, the buttons are re-evaluated because the current chapter index has
        // changed.
        binding.llAfterChapter.singleClick {
            ReadNovel.moveToNextChapter()
            setBeforeAfterBtn()
        }

        binding.llBeforeChapter.singleClick {
            ReadNovel.moveToPrevChapter(false)
            setBeforeAfterBtn()
        }
    }

    /**
     * True for any index from 0 upward: before chapter 0 comes the details page, index -1.
     */
    fun hasPrevChapter(): Boolean {
        return ReadNovel.durChapterIndex > -1
    }

    /**
     * With chapterTotal 10 the chapters are indices 0 to 8: index 7 gives 8 < 9 and returns true,
     * while index 8, the last chapter, gives 9 < 9 and returns false.
     */
    fun hasNextChapter(): Boolean {
        return ReadNovel.durChapterIndex + 1 < ReadNovel.chapterTotal - 1
    }

    /**
     * Refreshes the enabled state of both chapter buttons; it runs once in initData and again
     * after each chapter move.
     */
    private fun setBeforeAfterBtn() {
        setReplaceChapterBtnEnable(
                true,
                hasPrevChapter()
        )
        setReplaceChapterBtnEnable(
                false,
                hasNextChapter()
        )
    }

    /**
     * The icon, label and container are enabled or disabled together, so their state-based
     * drawables and colours agree. A disabled container also stops its click listener from firing.
     */
    private fun setReplaceChapterBtnEnable(
            isBefore: Boolean,
            isEnable: Boolean
    ) {
        binding.run {
            if (isBefore) {
                arrayOf(
                        ivBeforeChapter,
                        tvBeforeChapter,
                        llBeforeChapter
                ).forEach {
                    it.isEnabled = isEnable
                }
            } else {
                arrayOf(
                        ivAfterChapter,
                        tvAfterChapter,
                        llAfterChapter
                ).forEach {
                    it.isEnabled = isEnable
                }
            }
        }
    }

    /**
     * The container's selected state drives the state-based colours; the label switches between
     * the "already in" and "add" strings. It runs on open and on every collectResult emission.
     */
    fun updateBookShelfUI() {
        binding.llAddBookShelf.isSelected = ReadNovel.isInBookshelf
        binding.tvAddBookShelf
            .text =
            getStringCompat(
                context,
                if (ReadNovel.isInBookshelf) R.string.already_in_book_shelf_text
                else R.string.add_book_shelf_text
            )
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.collectResult.observe(this) {
            updateBookShelfUI()
        }
    }

    override fun layoutRes(): Int = 0

    override fun viewModelClass(): Class<NewBaseNovelViewModel> =
        NewBaseNovelViewModel::class.java

    /**
     * The null check makes the loading happen only once per fragment instance. Both exit
     * animations are shortened to 200 ms, and only the bottom one carries the listener that
     * dismisses the dialog.
     */
    private fun initMenuAnim() {
        if (mTopInAnim != null) return
        mTopInAnim =
            AnimationUtils.loadAnimation(context, R.anim.slide_top_in)
        mTopOutAnim =
            AnimationUtils.loadAnimation(context, R.anim.slide_top_out)
        mBottomInAnim =
            AnimationUtils.loadAnimation(context, R.anim.slide_bottom_in)
        mBottomOutAnim =
            AnimationUtils.loadAnimation(context, R.anim.slide_bottom_out)
        mTopOutAnim!!.setDuration(200L)
        mBottomOutAnim!!.setDuration(200L)
        mBottomOutAnim!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                dismiss()
            }

            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
    }

    /**
     * The style panel and the chapter-switch panel share one slot, so showing one always hides the
     * other.
     */
    private fun openStyleMask() {
        binding.llStyleMask.visibility = View.VISIBLE
        binding.llReplaceChapterMask.visibility = View.GONE
    }

    private fun closeStyleMask() {
        binding.llStyleMask.visibility = View.GONE
        binding.llReplaceChapterMask.visibility = View.VISIBLE
    }

    /**
     * Dismissal depends on mBottomOutAnim finishing on llSettingMask. The top animation only runs
     * alongside it.
     */
    private fun closeAllMask() {
        binding.run {
            slTopMask.startAnimation(mTopOutAnim)
            llSettingMask.startAnimation(mBottomOutAnim)
        }
    }

    /**
     * Every opening starts on the chapter-switch panel with the settings icon unselected, then
     * slides both bars in.
     */
    private fun openAllMask() {
        binding.run {
            llStyleMask.visibility = View.GONE
            llReplaceChapterMask.visibility = View.VISIBLE
            ivSetting.isSelected = false
            slTopMask.visibility = View.VISIBLE
            llSettingMask.visibility = View.VISIBLE
            slTopMask.startAnimation(mTopInAnim)
            llSettingMask.startAnimation(mBottomInAnim)
        }
    }

    /**
     * The content and title sizes move together by 1. Starting from the defaults of 16 and 25, one
     * increase stores 17 and 26.
     */
    private fun changeTextSize(isAdd: Boolean) {
        val contentTextSize: Float =
            getSpValue("read_text_size", 16.toFloat())
        val titleTextSize: Float =
            getSpValue(
                "read_title_text_size",
                25.toFloat()
            )
        // The checks are strict, so content text can reach 37 (36 is not > 36) and 12 (13 is not <
        // 13) before the toast blocks further changes.
        val toastInfo = when {
            isAdd && contentTextSize > 36f -> R.string.already_is_max_text
            !isAdd && contentTextSize < 13f -> R.string.already_is_min_text
            else -> null
        }
        toastInfo?.let {
            ToastUtils.showToast(
                context,
                getStringCompat(context, it)
            )
            return
        }
        val changeSize = (if (isAdd) 1 else -1).toFloat()
        val newContentTextSize = contentTextSize + changeSize
        val newTitleTextSize = titleTextSize + changeSize
        putSpValue("read_text_size", newContentTextSize)
        putSpValue("read_title_text_size", newTitleTextSize)
        binding.tvContentTextSizeNum.text = newContentTextSize.toInt().toString()
        // Both stored sizes are truncated to Int and passed through getSp before being set on the
        // shared paints.
        SadaApplication.mNovelTextPaint.textSize = newContentTextSize.toInt().getSp().toFloat()
        SadaApplication.mNovelTitleTextPaint.textSize =
            newTitleTextSize.toInt().getSp().toFloat()
        // Line heights are recomputed only after the new text sizes are set, because the font
        // metrics depend on the paint's text size. The results are also saved so they can be
        // reused.
        SadaApplication.mNovelTextLineHeight = calcLineHeightFromPaint(SadaApplication.mNovelTextPaint)
        SadaApplication.mNovelTitleLineHeight = calcLineHeightFromPaint(SadaApplication.mNovelTitleTextPaint)
        putSpValue("novel_text_line_height", SadaApplication.mNovelTextLineHeight)
        putSpValue("novel_title_line_height", SadaApplication.mNovelTitleLineHeight)
        LiveEventBus.get("novel_up_config", Boolean::class.javaObjectType).post(true)
    }

    /**
     * Uses the glyph height (descent minus the negative ascent) plus a gap of 15% of it, never
     * less than minExtraPx. For ascent -38 and descent 10 the height is 48, the gap is max(7, 4) =
     * 7, and the result is 55. For a height of 20 the gap is max(3, 4) = 4, giving 24.
     */
    private fun calcLineHeightFromPaint(
        paint: Paint,
        minExtraPx: Int = 4,
        extraRatio: Float = 0.15f
    ): Int {
        val fontMetrics = paint.fontMetricsInt
        val lineHeight = fontMetrics.descent - fontMetrics.ascent
        val extraPx = max(
            (lineHeight * extraRatio).toInt(),
            minExtraPx
        )
        return lineHeight + extraPx
    }

}
