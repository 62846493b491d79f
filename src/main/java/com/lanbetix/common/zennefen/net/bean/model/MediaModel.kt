/*
 * What the player needs of a playable item: its media id, the address to play, and a check that
 * refreshes its downloaded files. MusicType is the one kind; Room stores videoId and url as
 * columns of current_music.
 */
package com.lanbetix.common.zennefen.net.bean.model

import android.os.Parcelable

abstract class MediaModel : Parcelable {
    open var videoId: String = ""
    open var url: String = ""

    open suspend fun isHasLocalUrl(): Boolean = false

    override fun describeContents(): Int = 0
}
