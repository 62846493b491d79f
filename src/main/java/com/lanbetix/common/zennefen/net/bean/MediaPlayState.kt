/*
 * What the player item was prepared with (music id, mp3/mp4 priority, bought), kept in the media
 * item's extras so a later request can tell whether the item must be replaced.
 */
package com.lanbetix.common.zennefen.net.bean

import android.os.Parcel
import android.os.Parcelable

data class MediaPlayState(
    val music_id: String,
    val priorityType: Int,
    val is_buy: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(music_id)
        out.writeInt(priorityType)
        out.writeInt(if (is_buy) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MediaPlayState> {
        override fun createFromParcel(parcel: Parcel): MediaPlayState =
            MediaPlayState(parcel.readString() ?: "", parcel.readInt(), parcel.readInt() != 0)

        override fun newArray(size: Int): Array<MediaPlayState?> = arrayOfNulls(size)
    }
}
