/*
 * Splits a novel chapter's title and text into lines that fit the screen width, then stacks those
 * lines into TextPage objects held in a TextChapter. getTextChapter is the entry point. It chooses
 * word-based splitting with justification when containsUighur reports true for the text, and
 * character-by-character splitting otherwise. Lines are measured with the application's paints and
 * placed top to bottom, and a new page starts whenever the next line would pass mVisibleHeight.
 * The visible-area fields are shared mutable state on this singleton, so mVisibleHeight must be
 * set before pages are built.
 */
package com.example.sadas.a_novel.read.help

import android.text.TextPaint

import com.example.sadas.SadaApplication
import com.example.sadas.a_novel.dao.ChapterInfoEntity
import com.example.sadas.a_novel.read.text.TextChapter
import com.example.sadas.a_novel.read.text.TextLine
import com.example.sadas.a_novel.read.text.TextPage
import com.example.sadas.ext.containsUighur
import com.example.sadas.ext.getScreenWidth
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.LogHelper

//获取各页内容
object ChapterProvider {
    //内容的实际高度
    var mVisibleHeight = 0

    //内容的实际宽度
    var mVisibleWidth = 0

    //内容的顶部
    var mVisibleTop = 0

    //内容的左边
    var mVisibleLeft = 0

    //内容的底部
    var mVisibleBottom = 0

    //内容的右边
    var mVisibleRight = 0

    //将文本按单词切分成适合宽度的行，段落最后一行不做两端对齐
    private fun divideOriginalTextToStringLineList(
        originalText: String,
        textPaint: TextPaint,
        width: Int
    ): List<String> {
        //切分后的各行
        var list = mutableListOf<String>()
        //首先将传入的文章内容按行进行分割
        val paragraphList = originalText.split("\n")
        // Any exception thrown while splitting is logged, and the lines gathered so far are
        // returned, so the caller can receive a partial list instead of a failure.
        try {
            // Each paragraph gets its own line buffer and counter. An empty paragraph splits into
            // one empty word, so it yields a single line holding only a space, which keeps blank
            // lines.
            paragraphList.forEach { eachParagraph ->
                var currentLineEdited = ""
                // cnt counts overflows within this paragraph. A single word wider than the width
                // is split by characters on its own lines, and this counter caps the passes.
                var cnt = 0
                //对每个小段落进行分割
                val wordList = eachParagraph.split(" ")
                // index starts at -1 because the pre-increment in the loop test moves it to 0. The
                // overflow branch steps it back so the same word is tried again on a fresh line.
                var index = -1
                // Each pass appends the word and a space, then takes one of three paths: exact
                // fit, overflow, or last word. The last-word path adds the line unjustified, which
                // is why a paragraph's final line stays ragged.
                while (++index < wordList.size) {
                    val word = wordList[index]
                    //给每个字片段后面都加上一个空格，如果该长度比宽度大时，就切去最后的空格及其后面的内容
                    currentLineEdited = "$currentLineEdited$word "
                    //如果该片段的长度正好等于宽度，直接作为一行
                    if(textPaint.measureText(currentLineEdited).toInt() == width){
                        // A line whose whole-pixel width equals the target is kept as is, with its
                        // trailing space and no justification. For example, a measured 300.4
                        // against width 300 truncates to 300 and lands here.
                        list.add(currentLineEdited)
                        currentLineEdited = ""
                    }else if (textPaint.measureText(currentLineEdited) > width) {//如果该片段的长度比屏幕宽度大时，分隔成一行
                        cnt++;

                        //超出次数上限时，把当前行和剩余内容直接加入
                        if(cnt > 10000) {
                            // After more than 10000 overflows, the current text and all words
                            // after index are added as they are, possibly wider than the width,
                            // and the rest of this paragraph is skipped.
                            if (currentLineEdited.isNotBlank())
                                list.add(currentLineEdited)
                            var currentLineEdited2 = wordList.subList(index + 1, wordList.size)
                            val sub = currentLineEdited2.joinToString(" ")
                            if (sub.isNotBlank())
                                list.add(sub)
                            break;
                        }

                        // Cutting word.length plus one strips the word and the space appended
                        // after it. For example, "aa bb cc " with word "cc" keeps the first 6
                        // characters, "aa bb ".
                        val length = word.length
                        val editableChapterContent = currentLineEdited
                        //去掉最后加入的单词及其后面的空格
                        currentLineEdited =
                            editableChapterContent.substring(0, editableChapterContent.length - length - 1)
                        // Only lines with visible text are justified and added. When the lone word
                        // itself overflowed, it is split by characters into lines instead.
                        if (currentLineEdited.trim().isNotEmpty()) {
                            //当长度比屏幕宽度大时，就行首，尾对齐的处理
                            val edited = justifyTextLine(textPaint,currentLineEdited.trim(),width)
                            list.add(edited)
                            //将当前索引减一，继续该片段的具体处理
                            index--
                        } else {
                            list.addAll(divideOriginalTextToStringLineListCn(word, textPaint, width))
                        }
                        currentLineEdited = ""
                        continue
                    } else if (index == wordList.size - 1) {
                        //将当前行字符串保存
                        list.add(currentLineEdited)
                        currentLineEdited = ""
                        continue
                    } else {
                        continue
                    }

                }
            }
        } catch (e: Exception) {
           LogHelper.e("  处理小说内容出现异常：  "+e.message)
        }
        // Lines keep the input's paragraph order. Justified lines are trimmed, while exact-fit and
        // paragraph-final lines keep a trailing space.
        return list
    }
    //按字符切分，不做两端对齐
    private fun divideOriginalTextToStringLineListCn(
        originalText: String,
        textPaint: TextPaint,
        width: Int
    ): List<String> {
        // Characters are appended one at a time and the line is measured after each, so lines
        // break inside any run of characters, with no regard for word boundaries and no
        // justification.
        val list = mutableListOf<String>()
        val currentLine = StringBuilder()

        for (char in originalText) {
            // A newline always closes the current line, even an empty one, so consecutive newlines
            // give empty entries that become blank lines on the page.
            if (char == '\n') { // 如果是换行符
                val line = currentLine.toString()
                list.add(line.trim()) // 直接添加行
                currentLine.setLength(0) // 清空当前行
            } else {
                currentLine.append(char) // 继续添加字符

                if (textPaint.measureText(currentLine.toString()) > width) {
                    // 当前行超过宽度，直接添加到列表
                    val line = currentLine.substring(0, currentLine.length - 1)
                    list.add(line.trim())
                    currentLine.setLength(0) // 清空当前行
                    currentLine.append(char) // 添加超出部分
                }
            }
        }

        // 添加最后一行
        if (currentLine.isNotEmpty()) {
            // The tail after the last newline is added only if the buffer holds characters, though
            // trimming may still leave it empty.
            val lastLine = currentLine.toString()
            list.add(lastLine.trim())
        }
        return list
    }
    //对每一个小行的内容进行两端对齐的处理
    private fun justifyTextLine(textPaint: TextPaint, lineString:String, textAreaWidth:Int):String{
        // Widens a line by turning single spaces into double ones, one gap per pass, until the
        // measured width reaches textAreaWidth.
        var betweenWordsCharNumber = 2
        var indexBetweenWords = 0
        var lineWithEnters = lineString
        var lineWidthNow = textPaint.measureText(lineWithEnters)
        // The loop ends at the first measurement at or above the target. A zero width, as for an
        // empty string, skips the loop entirely.
        loop@ while(lineWidthNow < textAreaWidth && lineWidthNow > 0){
            // Searching from two past the last widened gap skips the pair of spaces just written.
            // For example, "ab cd ef" widens index 2 to "ab  cd ef", then searches from 4 and
            // widens index 6.
            indexBetweenWords = lineWithEnters.indexOf(" ", indexBetweenWords + betweenWordsCharNumber)
            if(indexBetweenWords == -1){
                // When no gap remains after the last one, the search restarts from index 1 so
                // widening cycles back to the first gap. A line with no space is returned
                // unchanged.
                indexBetweenWords = lineWithEnters.indexOf(" ", 1)
                if(indexBetweenWords == -1){
                    //整段文字没有两个单词以上
                    break@loop
                }
            }
            //每次把单词间的一个空格替换为两个空格
            lineWithEnters = lineWithEnters.substring(0, indexBetweenWords) + "  " + lineWithEnters.substring(indexBetweenWords + 1)
            lineWidthNow = textPaint.measureText(lineWithEnters)
        }
        return lineWithEnters
    }

    //将章节内容切分成各页
    fun getTextChapter(chapter: ChapterInfoEntity, chapterSize: Int): TextChapter {
        //进行小说详情的处理——采用无切割的方式
        if(chapter.isDetails){
            // Detail chapters skip line splitting. The result holds one page at index 0 carrying
            // chapter.detailsData, and that page's own chapterSize and chapterIndex are 0.
            return TextChapter(
                chapter.novelSubsetName,
                chapter.novelSubsetNameCn,
                chapter.novelSubSetId,
                listOf(
                    TextPage(
                        0,//该页在本章的索引
                        false,
                        false,
                        "",
                        mutableListOf(),
                        0,
                        chapterSize = 0,
                        chapterIndex = 0,
                        0.0F,
                        0,
                        chapter.detailsData
                    )
                ).toMutableList(),
                chaptersSize = chapterSize,
                chapter.isDetails,
                chapter.viewModel,
                chapter.isBuy
            )
        }
        //首先将传入的内容进行分割——使用遍历的方式去确定小说每一页的小说内容
        val chapterContent = chapter.contentData?.novelText ?: ""
        // When there is no text, whether from a null contentData, a null novelText or an empty
        // string, the chapter gets one page with no lines, the subset name as its title and the
        // chapter index.
        if(chapterContent.isEmpty()){
            return TextChapter(
                chapter.novelSubsetName,
                chapter.novelSubsetNameCn,
                chapter.novelSubSetId,
                listOf(
                    TextPage(
                        0,//该页在本章的索引
                        false,
                        false,
                        chapter.novelSubsetName,
                        mutableListOf(),
                        1,
                        chapterSize = 0,
                        chapterIndex = chapter.index,
                        0.0F,
                        1,
                        null,
                        null,
                        chapter.viewModel,
                        chapter.isBuy
                    )
                ).toMutableList(),
                chaptersSize = chapterSize,
                false,
                chapter.viewModel,
                chapter.isBuy
            )
        }
        // The splitter choice applies to both title and body but depends only on the body text.
        // The available width for both is the screen width less 32dp.
        val isUiger = containsUighur(chapterContent)
        //标题和正文分别切分成行
        val realTitle = (if(isUiger) divideOriginalTextToStringLineList(
            chapter.novelSubsetName,
            SadaApplication.mNovelTitleTextPaint,
            getScreenWidth(SadaApplication.application) - dpToPx(32F).toInt()
        ) else  divideOriginalTextToStringLineListCn(
            chapter.novelSubsetName,
            SadaApplication.mNovelTitleTextPaint,
            getScreenWidth(SadaApplication.application) - dpToPx(32F).toInt()
        )).toMutableList()
        val realContent = (if(isUiger) divideOriginalTextToStringLineList(
            chapterContent,
            SadaApplication.mNovelTextPaint,
            getScreenWidth(SadaApplication.application) - dpToPx(32F).toInt()
        ) else
            divideOriginalTextToStringLineListCn(
            chapterContent,
            SadaApplication.mNovelTextPaint,
            getScreenWidth(SadaApplication.application) - dpToPx(32F).toInt()
        )).toMutableList()
        // Title lines go before the body, so an index below realTitle.size marks a title line and
        // selects the title line height.
        realContent.addAll(0, realTitle)
        //进行页内格式的设计，从上至下
        var currentPageHeightCalculated:Float = 0.0F
        // This list is reused across pages, which is why each page gets an ArrayList copy before
        // the list is cleared.
        var textLineListForEachPage:MutableList<TextLine> = mutableListOf()
        var pageIndex = 0
        val pages = mutableListOf<TextPage>()
        // Each line's top is the running height, and the line height plus mLineSpace is added
        // after every line. With line height 50, space 10 and visible height 200, lines sit at 0,
        // 60 and 120; the fourth would reach 180+50+10 = 240 > 200, so a new page starts.
        for((indexNow,realLine) in realContent.withIndex()){
            //处理每一行
            val isTitle = indexNow < realTitle.size
            val textLineAdded:TextLine
            //检测是否触碰底部
            val currentBottom = currentPageHeightCalculated + (if (isTitle) SadaApplication.mNovelTitleLineHeight else SadaApplication.mNovelTextLineHeight)
            if(currentBottom + SadaApplication.mLineSpace > mVisibleHeight){
                //超过当前屏幕的底部的显示，就重建一页，同时将原页加入到列表里面
                textLineAdded = TextLine(realLine, 0.0F, 0.0F + (if (isTitle) SadaApplication.mNovelTitleLineHeight else SadaApplication.mNovelTextLineHeight),isTitle)
                // The full page is stored with its used height before the counter resets. If
                // mVisibleHeight is still 0, every line overflows and the first stored page is
                // empty.
                pages.add(TextPage(pageIndex++, false, false,
                    chapter.novelSubsetName, ArrayList<TextLine>(textLineListForEachPage), 0, chapterSize, chapter.index, currentPageHeightCalculated, 1, null, null,  chapter.viewModel, chapter.isBuy))
                currentPageHeightCalculated = 0.0F
                textLineListForEachPage.clear()
            }else{
                textLineAdded = TextLine(realLine, currentPageHeightCalculated, currentPageHeightCalculated + (if (isTitle) SadaApplication.mNovelTitleLineHeight else SadaApplication.mNovelTextLineHeight),isTitle)
            }
            textLineListForEachPage.add(textLineAdded)
            currentPageHeightCalculated += (if (isTitle) SadaApplication.mNovelTitleLineHeight else SadaApplication.mNovelTextLineHeight) + SadaApplication.mLineSpace
            // The last line always closes the final page, whether or not it started a new one, so
            // no lines are left out.
            if(indexNow == realContent.size - 1){
                // 直接添加最后一页内容
                pages.add(TextPage(pageIndex++, false, false, chapter.novelSubsetName,
                    ArrayList(textLineListForEachPage), 0, chapterSize, chapter.index, currentPageHeightCalculated, 1, null, null, chapter.viewModel, chapter.isBuy))
            }
        }
        // The page count is known only after the loop, so pageSize is filled in on every page
        // afterwards.
        pages.forEach { it.pageSize = pages.size }
        // The returned chapter is marked as not a detail chapter and carries the chapterSize
        // passed in.
        return TextChapter(chapter.novelSubsetName,
            chapter.novelSubsetNameCn, chapter.novelSubSetId, pages, chapterSize, false,  chapter.viewModel, chapter.isBuy)
    }
}
