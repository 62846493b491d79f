/*
 * Gives each kind of made-for-you entry a fixed integer code, from 1 to 3.
 */
package com.zennefen.music.ui.main.home.provider

enum class MadeForYouEnum(val TYPE: Int) {
    DAILY_BEATS(1) ,      //每日热播
    RECENT_TRACKS(2),   //最近播放歌曲
    RECENT_ARTISTS(3)  //最近播放歌手
}
