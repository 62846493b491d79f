/*
 * Renders one page of the novel reader: either chapter text, a book-details page, or an ad page,
 * chosen by the page's content type. A caller passes a TextPage to setContent, which records the
 * type, lock and error flags into the public fields, shows and hides the layout sections, and
 * fills in the title, page count and reading progress. upStyle reapplies the current
 * ReadNovelConfig colours and drawables using those same fields, so it only styles the right
 * section after setContent has run. Clicks are passed on through LiveEventBus keys and ReadNovel
 * calls rather than handled here.
 */
package com.example.sadas.a_novel.read.page

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.example.sadas.R
import com.example.sadas.SadaApplication
import com.example.sadas.a_novel.read.ReadNovel
import com.example.sadas.a_novel.read.help.ReadNovelConfig
import com.example.sadas.a_novel.read.text.TextPage
import com.example.sadas.a_ttadv.request.UIUtils
import com.example.sadas.databinding.ViewBookPageBinding
import com.example.sadas.ext.getColorCompat
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.isShowAdvAward
import com.example.sadas.ext.novelIsLock
import com.example.sadas.ext.singleClick
import com.example.sadas.store.bookRewardTimes
import com.example.sadas.store.isUy
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.loadImage
import com.example.sadas.utils.ImageOptions
import com.gyf.immersionbar.ktx.statusBarHeight
import com.jeremyliao.liveeventbus.LiveEventBus
import java.text.DecimalFormat
import kotlin.math.abs

class ContentView(context: Context) : FrameLayout(context) {
    /**
     * Inflated with attachToRoot true, so the page layout becomes this FrameLayout's child.
     */
    private val binding: ViewBookPageBinding = ViewBookPageBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Starts with every section hidden; initRootLayout later shows the ones that match the content
     * type.
     */
    init {
        binding.rlAdv.visibility = View.GONE
        binding.fmContainer.visibility = View.GONE
        binding.rlDetails.visibility = View.GONE
        binding.llHeader.visibility = View.GONE
        binding.llFooter.visibility = View.GONE
        setBackgroundColor(context.getColorCompat(R.color.color_fafafa))
        upStyle()
        arrayOf<View>(
            binding.ivBack,
            binding.tvTitle,
        ).forEach { child ->
            //过滤滑动手势
            var downX = 0f
            var downY = 0f
            var isMoved = false
            // The listener consumes DOWN, MOVE, UP and CANCEL by returning true, and passes every
            // other action on by returning false.
            child.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                        isMoved = false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dx = abs(event.x - downX)
                        val dy = abs(event.y - downY)
                        val slop = ViewConfiguration.get(child.context).scaledTouchSlop
                        // Once movement on either axis passes the system touch slop, the gesture
                        // counts as a swipe, and the UP that follows will not post the back event.
                        if (dx > slop || dy > slop) {
                            isMoved = true
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        if (!isMoved) {
                            // A tap on the back icon or the title only posts this bus event;
                            // whoever listens for this key carries out the back action.
                            LiveEventBus.get("novel_read_page_click_back", Boolean::class.java)
                                .post(true)
                        }
                    }
                    MotionEvent.ACTION_CANCEL -> {}
                    else -> return@setOnTouchListener false
                }
                true
            }
        }
    }

    /**
     * Returns the ReadNovelConfig object itself, not a copy of its settings.
     */
    fun upStyle(): ReadNovelConfig {
        binding.tvTitle.setTextColor(SadaApplication.application.getColorCompat(ReadNovelConfig.mConfig.mSmallTitleTextColor))
        binding.tvPage.setTextColor(SadaApplication.application.getColorCompat(ReadNovelConfig.mConfig.mSmallTitleTextColor))
        binding.tvProgress.setTextColor(SadaApplication.application.getColorCompat(ReadNovelConfig.mConfig.mSmallTitleTextColor))
        upStatusBar()
        // 1: chapter content, 0: book details
        if (mContentType == 1) {
            // The lock section is restyled only if setContent has already stored the ad-award flag
            // in the tag; initLockLayout returns early otherwise.
            initLockLayout()
            binding.contentTextView.upVisibleRect()
        } else if (mContentType == 0) {
            arrayOf<View>(binding.vStrokeLine1, binding.vStrokeLine2).forEach {
                it.setBackgroundResource(ReadNovelConfig.mConfig.mDetailsStrokeLineBgRes)
            }
            arrayOf<View>(binding.vLineLeft, binding.vLineRight).forEach {
                it.setBackgroundResource(ReadNovelConfig.mConfig.mDetailsHorizontalLineColor)
            }
            binding.ivBookIcon.setImageResource(ReadNovelConfig.mConfig.mDetailsBookIcon)
            binding.tvBookName.setTextColor(context.getColorCompat(if (ReadNovelConfig.mConfig.mDark) R.color.text_color_five else R.color.text_color_eight))
            binding.tvIntroduction.setTextColor(context.getColorCompat(if (ReadNovelConfig.mConfig.mDark) R.color.text_color_five else R.color.text_color_eight))
            binding.tvIntroductionTitle.setTextColor(context.getColorCompat(if (!ReadNovelConfig.mConfig.mDark) R.color.text_color_eight else R.color.text_color_five))
            binding.ivAddBookShelf.setImageResource(if (ReadNovelConfig.mConfig.mDark) R.drawable.src_add_book_shelf_other else R.drawable.src_add_book_shelf_night)
            arrayOf(binding.tvLab1, binding.tvLab2).forEach { tv ->
                tv.setTextColor(context.getColorCompat(ReadNovelConfig.mConfig.mDetailsLabelTextColor))
                tv.setBackgroundResource(ReadNovelConfig.mConfig.mDetailsLabelBgRes)
            }
            // The states are matched in order, so the selected colour must come first; the empty
            // state array matches every other state.
            binding.tvAddBookShelf.setTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf()
                    ),
                    intArrayOf(
                        SadaApplication.application.getColorCompat(if (!ReadNovelConfig.mConfig.mDark) R.color.text_color_forty_three else R.color.text_color_eight),
                        SadaApplication.application.getColorCompat(if (ReadNovelConfig.mConfig.mDark) R.color.text_color_thirty_five else R.color.text_color_thirty_seven)
                    )
                )
            )
        }
        return ReadNovelConfig
    }

    fun upStatusBar() {
        binding.vwStatusBar.apply {
            // Keeps the existing left, right and bottom padding and replaces only the top padding
            // with the status bar height.
            setPadding(paddingLeft, context.statusBarHeight, paddingRight, paddingBottom)
        }
    }

    fun setBg(bg: Drawable?) {
        binding.pagePanel.background = bg
    }

    /**
     * The fields must be set first, because initRootLayout and initLockLayout read mContentType,
     * mIsLock and mIsError instead of the TextPage.
     */
    fun setContent(textPage: TextPage) {
        mContentType = textPage.contentType
        mIsLock = textPage.viewModel.novelIsLock(textPage.isBuy)
        mIsError = textPage.isError
        initRootLayout(textPage)
        setProgress(textPage)
        updateBookShelfUI()
    }

    fun initRootLayout(textPage: TextPage) {
        //初始化错误重试点击
        if (mIsError){
            // Retry: clears both error flags, marks the page as loading, redraws it so the loading
            // state shows, and then asks ReadNovel to load the content again.
            binding.contentTextView.singleClick {
                if (mIsError) {
                    mIsError = false
                    textPage.isError = false
                    textPage.isLoading = true
                    binding.contentTextView.setContent(textPage)
                    ReadNovel.loadContent()
                }
            }
        }
        // Only an error page takes taps itself; on any other page they go on to the PageView.
        binding.contentTextView.isClickable = mIsError
        when (mContentType) {
            1 -> {
                binding.llAddBookShelf.visibility = View.INVISIBLE
                binding.llHeader.visibility = View.VISIBLE
                // A locked chapter hides the footer and shows the buy/VIP section in its place.
                binding.llFooter.visibility = if (!mIsLock) View.VISIBLE else View.GONE
                binding.fmContainer.visibility = View.VISIBLE
                binding.rlDetails.visibility = View.GONE
                binding.rlAdv.visibility = View.GONE
                binding.llNovelReadBuyVipContainer.visibility = if (mIsLock) View.VISIBLE else View.GONE
                binding.contentTextView.setContent(textPage)
                // The ad-award result is stored in the view's tag so that initLockLayout can read
                // it later, including when upStyle calls it without a TextPage.
                binding.ivSubVipTipTitleTextColor.tag = textPage.viewModel.isShowAdvAward(textPage.isBuy)
                initLockLayout()
            }
            0 -> {
                binding.llHeader.visibility = View.VISIBLE
                binding.llFooter.visibility = View.GONE
                binding.rlDetails.visibility = View.VISIBLE
                binding.rlAdv.visibility = View.GONE
                binding.fmContainer.visibility = View.GONE
                binding.llAddBookShelf.visibility = View.VISIBLE
                // The non-null assertion means a details page must always carry detailsData.
                binding.ivCover.loadImage(textPage.detailsData!!.cover, ImageOptions().also { it.cornersRadius = 10f.dpToPx().toInt() })
                // A VIP book gets the VIP flag. Any other book, including one with null
                // detailsData, gets the free flag, and that flag has two variants chosen by isUy.
                binding.ivMark.loadImage(
                    textPage.detailsData?.takeIf { it.isVip }?.let { R.drawable.ic_vip_flag } ?: if (isUy) R.drawable.ic_free_flag_uy else R.drawable.ic_free_flag_cn,
                    ImageOptions().also { it.topRightRadius = 10f.dpToPx();it.bottomLeftRadius = 7.5f.dpToPx() }
                )
                textPage.detailsData?.run {
                    tagNames.also {
                        // Up to two tags are shown. For example, with tags ["A"], tvLab1 shows
                        // "A", tvLab2 is hidden, and the label row stays visible.
                        binding.tvLab1.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                        binding.tvLab1.text = it.getOrNull(0) ?: ""
                        binding.tvLab2.visibility = if (it.size > 1) View.VISIBLE else View.GONE
                        binding.tvLab2.text = it.getOrNull(1) ?: ""
                        binding.llLabParent.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                    binding.tvIntroduction.text = description
                    binding.tvBookName.text = bookName
                }
            }
            else -> {
                binding.llAddBookShelf.visibility = View.GONE
                binding.llHeader.visibility = View.VISIBLE
                binding.llFooter.visibility = View.GONE
                binding.rlDetails.visibility = View.GONE
                binding.rlAdv.visibility = View.VISIBLE
                binding.fmContainer.visibility = View.GONE
                binding.ivAdClose.singleClick {
                    // Closing the ad removes the last page of the current chapter, which this code
                    // treats as the ad page, and then asks the callback to redraw the content.
                    ReadNovel.curTextChapter?.pages?.removeLastOrNull()
                    ReadNovel.mCallBack?.upContent()
                }
                textPage.adView?.also { adView ->
                    if (adView.parent != binding.advContainer) {
                        // A view that already has a parent cannot be added to another one, so it
                        // is detached first. The container is also cleared so it never holds more
                        // than one ad.
                        UIUtils.removeFromParent(adView)
                        binding.advContainer.removeAllViews()
                        binding.advContainer.addView(adView)
                    }
                } ?: run {
                    ReadNovel.curTextChapter?.pages?.removeLastOrNull()
                    ReadNovel.mCallBack?.upContent()
                }
            }
        }
    }

    fun initLockLayout() {
        if (!mIsLock) return
        // A null tag means initRootLayout has not yet stored the ad-award flag for a chapter page,
        // so nothing is styled.
        if (binding.ivSubVipTipTitleTextColor.tag == null) return
        val isFreeAdv = binding.ivSubVipTipTitleTextColor.tag == true
        if (isFreeAdv) {
            binding.ivSubVipTipTitleTextColor.setImageResource(if (isUy) ReadNovelConfig.mConfig.mSubVipTipTitleBgResUg else ReadNovelConfig.mConfig.mSubVipTipTitleBgRes)
        } else {
            binding.ivSubVipTipTitleTextColor.setImageResource(if (isUy) ReadNovelConfig.mConfig.mSubVipTipTitleBgResUgNovelExt else ReadNovelConfig.mConfig.mSubVipTipTitleBgResNovelExt)
        }
        binding.tvOpenFreeReadModel.apply {
            visibility = if (isFreeAdv) View.VISIBLE else View.GONE
            setBackgroundResource(ReadNovelConfig.mConfig.mOpenFreeReadModelBtnBgRes)
            // Inserts the current reward count into the string resource's format placeholder.
            text = String.format(context.getString(R.string.vip_ad_tip1), bookRewardTimes.toString())
            singleClick {
                LiveEventBus.get("open_free_read_model", Boolean::class.java).post(true)
            }
        }
        binding.tvSubVipFreeAdvReadAllNovel.apply {
            setBackgroundResource(ReadNovelConfig.mConfig.mSubVIpReadAllNovelBtnBgRes)
            setTextColor(context.getColorCompat(ReadNovelConfig.mConfig.mSubVIpReadAllNovelTextColor))
            singleClick {
                LiveEventBus.get("sub_book_vip", Boolean::class.java).post(true)
            }
        }
        binding.llNovelReadBuyVipContainer.setBackgroundResource(ReadNovelConfig.mConfig.mSubVipTipBgRes)
    }

    fun updateBookShelfUI() {
        // The selected state picks the selected or unselected colour in the ColorStateList that
        // upStyle set.
        binding.llAddBookShelf.isSelected = ReadNovel.isInBookshelf
        binding.tvAddBookShelf.text = context.getStringCompat(if (ReadNovel.isInBookshelf) R.string.already_in_book_shelf_text else R.string.add_book_shelf_text)
        binding.llAddBookShelf.singleClick {
            ReadNovel.collectNovel()
        }
    }

    fun setProgress(textPage: TextPage): TextPage = textPage.apply {
        // Chapter pages show the chapter title, details pages show a back label whose language is
        // chosen by isUy, and ad pages show no title.
        binding.tvTitle.text = if (contentType == 1) title else if (contentType == 0) (if (isUy) "\u0686\u0649\u0643\u0649\u0646\u0649\u0634" else "返回") else ""
        // Shows a 1-based page number; index 2 of 12 pages displays "3/12".
        binding.tvPage.text = "${index + 1}/${pageSize}"
        if (contentType == 1) {
            binding.tvProgress.text = calcProgress(this)
        }
    }

    /**
     * Gives overall book progress as finished chapters plus the part of the current chapter read.
     * For example, chapterSize 10, chapterIndex 2, pageSize 5 and index 1 gives 0.2 + 2/5/10 =
     * 0.24, shown as "24.0%".
     */
    fun calcProgress(textPage: TextPage): String {
        val chapterSize = textPage.chapterSize
        val chapterIndex = textPage.chapterIndex
        val pageSize = textPage.pageSize
        val pageIndex = textPage.index
        return when {
            // If there are no chapters, or if both pageSize and chapterIndex are 0, the result is
            // "0.0%".
            chapterSize != 0 && (pageSize != 0 || chapterIndex != 0) -> {
                when {
                    pageSize == 0 -> {
                        // When the chapter has no pages yet, the current chapter counts as
                        // complete; chapterIndex 3 of 10 gives "40.0%".
                        percentFormatter.format((chapterIndex + 1.0) / chapterSize)
                    }
                    else -> {
                        percentFormatter.format(chapterIndex.toDouble() / chapterSize + (pageIndex + 1).toDouble() / pageSize / chapterSize).let { result ->
                            if (result == "100.0%" && (chapterIndex + 1 != chapterSize || pageIndex + 1 != pageSize)) {
                                "99.9%"
                            } else {
                                result
                            }
                        }
                    }
                }
            }
            else -> "0.0%"
        }
    }

    /**
     * The pattern multiplies the value by 100 and keeps one decimal place, so 0.24 becomes
     * "24.0%".
     */
    private val percentFormatter: DecimalFormat = DecimalFormat("0.0%")

    /**
     * A value of 1 means chapter text and 0 means book details; any other value is handled as an
     * ad page.
     */
    var mContentType = 0
    /**
     * Set from novelIsLock in setContent. It decides whether the footer or the buy/VIP section is
     * shown, and whether initLockLayout does anything.
     */
    var mIsLock = false
    /**
     * When true, the content view gets a retry click handler, which sets this back to false when
     * it is used.
     */
    var mIsError = false
}
