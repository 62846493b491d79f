/*
 * Lists integer codes tagging where a set of songs came from, such as current play, liked, recent,
 * local, search, charts, MV, theme, home banner, floating ball, custom entry or share. They sit in
 * a companion object as compile-time constants, so callers read them as SongType.X and the numbers
 * are inlined where used.
 */
package com.lanbetix.common.zennefen.domain

//歌曲来源类型
class SongType{
    /**
     * The values here run from 0 up to 21, so any integer outside that range matches none of these
     * names.
     */
    companion object{
        //当前播放
        const val SONG_TYPE_CURRENT_PLAY = 0

        //我喜欢的歌曲
        const val SONG_TYPE_LIKE = 1

        //最近播放音乐
        const val SONG_TYPE_RECENT = 2

        //本地音乐
        const val SONG_TYPE_LOCAL = 3

        //音乐类型
        const val SONG_TYPE_MUSIC_TYPE = 4

        //作者
        const val SONG_TYPE_AUTHOR_TYPE = 5

        //搜索
        const val SONG_TYPE_SEARCH = 6

        //播放列表歌曲
        const val SONG_TYPE_NORMAL_PLAYLIST = 7

        //排行榜-热歌
        const val SONG_TYPE_TOP_HOT = 8

        //排行榜-新歌
        const val SONG_TYPE_TOP_NEW = 9

        //mv首页
        const val SONG_TYPE_MV_HOME = 10

        //主题音乐
        const val SONG_TYPE_THEME = 11

        //单曲
        const val SONG_TYPE_SINGLE = 12

        //个性化歌单
        const val SONG_TYPE_MADEFORYOU_DAILY_BEATS = 13

        //推送
        const val SONG_TYPE_PUSH = 14

        //播放页-相似歌曲
        const val SONG_TYPE_PLAYLIST_RECOMMEND = 15

        //播放页--当前歌手歌曲
        const val SONG_TYPE_CURRENT_AUTHOR_TYPE = 16

        //主页Banner
        const val SONG_TYPE_HOME_BANNER = 17

        //最近听过单首歌
        const val SONG_TYPE_RECENT_LISTEN_SINGLE = 18

        //主页悬浮球
        const val SONG_TYPE_HOME_BUOY = 19

        //主页自定义入口
        const val SONG_TYPE_HOME_CUSTOM_ENTER = 20

        //分享
        const val SONG_TYPE_SHARE = 21
    }
}
