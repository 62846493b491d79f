package com.example.sadas.a_novel.read

import com.example.sadas.a_novel.dao.Novel

/**
 * What ReadNovel asks of the reading screen.
 */
interface ReadNovelCallBack {
    /**
     * A chapter was loaded or the page moved: relativePosition 0 the current chapter, -1 the
     * previous one, 1 the next one.
     */
    fun upContent(relativePosition: Int = 0)

    fun upPageAnim()

    fun loadChapterList(novel: Novel)
}
