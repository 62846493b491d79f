/*
 * Renders one TextPage onto a canvas. A loading page gets a loading message, an error page gets
 * the retry string, and otherwise each text line is drawn with SadaApplication's title or body
 * paint. setContent swaps the page and invalidates the view. upVisibleRect copies
 * ChapterProvider's visible bounds whenever the view size changes. CallBack lets a host expose its
 * TextPageFactory.
 */
package com.example.sadas.a_novel.read.page

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.example.sadas.R
import com.example.sadas.SadaApplication
import com.example.sadas.a_novel.read.ext.sp
import com.example.sadas.a_novel.read.help.ChapterProvider
import com.example.sadas.a_novel.read.help.ReadNovelConfig
import com.example.sadas.a_novel.read.text.TextPage
import com.example.sadas.ext.getColorCompat
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.screenHeight
import com.example.sadas.ext.screenWidth
import com.example.sadas.store.isUy
import com.example.sadas.typeface.SADA_UY_TYPEFACE
import com.example.sadas.utils.dpToPx
import com.gyf.immersionbar.ktx.statusBarHeight

class ContentTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {

    /**
     * Starts in the loading state, so the first draw before setContent shows the loading message.
     */
    private var textPage = TextPage(isLoading = true, isError = false)
    private val visibleRect = RectF()

    fun setContent(textPage: TextPage) {
        this.textPage = textPage
        invalidate()
    }


    fun upVisibleRect() {
        visibleRect.set(
            ChapterProvider.mVisibleLeft.toFloat(),
            ChapterProvider.mVisibleTop.toFloat(),
            ChapterProvider.mVisibleRight.toFloat(),
            ChapterProvider.mVisibleBottom.toFloat()
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        upVisibleRect()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawPage(canvas)
    }

    /**
     * 绘制页面内容
     */
    private fun drawPage(canvas: Canvas) {
        // Loading is checked first, so a page flagged as both loading and error shows the loading
        // message.
        when {
            textPage.isLoading -> {
                // When isUy() is true the message is a fixed Uyghur string; otherwise it is
                // Chinese.
                drawText(canvas, if (isUy()) "يۈكلىنىۋاتىدۇ،سەل ساقلاڭ" else "加载中")
            }
            textPage.isError -> {
                drawText(
                    canvas, SadaApplication.application.getStringCompat(R.string.load_error_retry_text)
                )
            }
            else -> {
                textPage.textLines.forEach {
                    // Every line shares x = mVisibleRight, and its lineBottom serves as the
                    // baseline.
                    canvas.drawText(
                        it.text,
                        ChapterProvider.mVisibleRight.toFloat(),
                        it.lineBottom,
                        if (it.isTitle) SadaApplication.mNovelTitleTextPaint else SadaApplication.mNovelTextPaint
                    )
                }

            }
        }
    }

    fun drawText(canvas: Canvas, text: String) {
        // A fresh paint is built on each call; its colour comes from the current config's small
        // title colour resource.
        val textPaint = TextPaint()
        textPaint.color = SadaApplication.application.getColorCompat(ReadNovelConfig.mConfig.mSmallTitleTextColor)
        textPaint.letterSpacing = 0F
        textPaint.textSize = 12.sp.toFloat()
        textPaint.isAntiAlias = true
        textPaint.typeface = SADA_UY_TYPEFACE
        textPaint.textAlign = Paint.Align.RIGHT
        // With right alignment, x is the text's right end: screen width 1080 and text width 200
        // give x = 640, so the text spans 440 to 640, centred on 540.
        val mPointX = (SadaApplication.application.screenWidth.toFloat() + textPaint.measureText(text)) / 2
        // Centres the text vertically in the screen height minus the status bar and 44dp; e.g.
        // 2340 - 80 - 132 = 2128 gives 1064.
        val mPointY =
            (SadaApplication.application.screenHeight - SadaApplication.application.statusBarHeight - 44f.dpToPx().toInt()) / 2f
        val fontMetrics = textPaint.fontMetrics
        // Subtracting half of ascent plus descent centres the glyphs on mPointY; ascent -30 and
        // descent 8 put the baseline at mPointY + 11.
        val baseline = mPointY - (fontMetrics.ascent + fontMetrics.descent) / 2
        canvas.drawText(text, mPointX, baseline, textPaint)
    }


    interface CallBack {
        fun getPageFactory(): TextPageFactory
    }
}
