/*
 * Carries an author record between Android components as a Parcelable. writeToParcel writes the
 * six strings in declaration order and Creator reads them back in that same order, so adding or
 * reordering a field means changing both sides together.
 */
package com.lanbetix.common.zennefen.net.bean

import android.os.Parcel
import android.os.Parcelable

data class AuthorData(
    var id: String = "",
    var background: String? = "",
    var name: String? = "",
    var cover: String? = "",
    var name_cn: String? = "",
    var author: String? = ""
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.background)
        out.writeString(this.name)
        out.writeString(this.cover)
        out.writeString(this.name_cn)
        out.writeString(this.author)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthorData> = Creator()
    }

    class Creator : Parcelable.Creator<AuthorData> {
        override fun createFromParcel(parcel: Parcel): AuthorData {
            // If the first string read is null, !! throws NullPointerException; the other five
            // fields may come back null.
            return AuthorData(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AuthorData?> {
            return arrayOfNulls<AuthorData>(size)
        }
    }
}
