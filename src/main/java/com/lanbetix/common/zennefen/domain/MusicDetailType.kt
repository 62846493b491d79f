/*
 * Holds integer codes 0 through 8 that name how a music detail view was entered, from regular
 * playback through author page, shares, home banner, push, floating ball, custom entry and H5
 * launch.
 */
package com.lanbetix.common.zennefen.domain

/**
 * 标签行为 ( 0表示常规播放,1表示作者单独页面)
 */
class MusicDetailType{
    /**
     * Being const in a companion object, the codes are read as MusicDetailType.X without an
     * instance.
     */
    companion object{
        // 常规行为
        const val MUSIC_DETAIL_TYPE_DEFAULT = 0
        // 作者单独页面
        const val MUSIC_DETAIL_TYPE_AUTHOR_SINGLE_PAGE = 1
        // 播放页单曲分享
        const val MUSIC_DETAIL_TYPE_PLAYER_SHARE = 2
        // 歌词页分享
        const val MUSIC_DETAIL_TYPE_LYRICS_SHARE = 3
        // 主页 Banner
        const val MUSIC_DETAIL_TYPE_HOME_BANNER = 4
        // 推送
        const val MUSIC_DETAIL_TYPE_PUSH = 5
        // 主页 悬浮球
        const val MUSIC_DETAIL_TYPE_HOME_BUOY = 6
        // 主页 自定义入口
        const val MUSIC_DETAIL_TYPE_HOME_CUSTOM_ENTER = 7
        // H5 启动 APP 分享
        const val MUSIC_DETAIL_TYPE_H5_START_APP_SHARE = 8
    }
}
