package com.lanbetix.common.zennefen.constant

/**歌词页新手引导*/
const val lyricsGuideBack = "lyricsGuideBack"

/**歌词拖拽引导*/
const val dragGuide = "drag_guide"

/**歌词新手引导*/
const val lyricsGuide = "lyrics_guide"

/**本地扫描首页引导*/
const val guideScanLocalMusic = "guideScanLocalMusic"

/**删除引导*/
const val guideDeleteLabel = "guideDeleteLabel"

/**主题和标题引导*/
const val guideThemeTitleLabel = "guideThemeTitleLabel"

/**首页专属引导*/
const val guideHomeSadaLabel = "guideHomeSadaLabel"
