package com.example.sadas.brvah.provider

import com.example.sadas.entity.MediaInfo
import com.example.sadas.entity.NovelMediaInfo
import com.example.sadas.entity.VideoMediaInfo

/** Items of the staggered media lists: the media and its position in its list. */
data class TemplateMediaStaggered(val data: MediaInfo, val position: Int)

data class TemplateVideoMediaStaggered(val data: VideoMediaInfo, val position: Int)

data class TemplateNovelMediaStaggered(val data: NovelMediaInfo, val position: Int)
