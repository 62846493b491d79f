/*
 * Where a song comes from: the server's catalogue or a file found on the phone.
 */
package com.lanbetix.common.zennefen.net.bean

enum class MusicTypeData(val code: String) {
    SERVICE_MUSIC("1"),/**平台歌曲*/
    LOCAL_PHONE("2"),/**手机本地歌曲*/
}
