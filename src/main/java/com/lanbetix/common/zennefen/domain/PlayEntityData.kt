/*
 * Describes the song list a list screen opens: its songType (which query fills it), cover,
 * background, title, total, extra id, link text and an optional preloaded list. It travels in
 * intents and fragment arguments as a Parcelable.
 */
package com.lanbetix.common.zennefen.domain

import android.os.Parcel
import android.os.Parcelable
import com.lanbetix.common.zennefen.net.bean.MusicType

data class PlayEntityData(
    var songType: Int = 0,
    var cover: String? = null,
    var background: String? = null,
    var name: String? = null,
    var total: Int = 0,
    var extra: String? = null,
    var linkContent: String? = null,
    var list: MutableList<MusicType>? = null,
    var list_background: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(songType)
        out.writeString(cover)
        out.writeString(background)
        out.writeString(name)
        out.writeInt(total)
        out.writeString(extra)
        out.writeString(linkContent)
        out.writeInt(if (list == null) 0 else 1)
        list?.let { out.writeTypedList(it) }
        out.writeInt(if (list_background == null) 0 else 1)
        list_background?.let { out.writeInt(it) }
    }

    companion object CREATOR : Parcelable.Creator<PlayEntityData> {
        override fun createFromParcel(parcel: Parcel): PlayEntityData = PlayEntityData(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.createTypedArrayList(MusicType.CREATOR),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<PlayEntityData?> = arrayOfNulls(size)
    }
}
