/*
 * Carries a comment date as the sec and usec values named in the JSON, and passes it through a
 * Parcel as a long followed by an int.
 */
package ru.belrolia.reader4.data.comment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChatCommentDate(
    @SerializedName("sec")
    @Expose
    val sec: Long,

    @SerializedName("usec")
    @Expose
    val usec: Int
) : Parcelable, Serializable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt()
    )

    /**
     * Two dates are equal only when both sec and usec match; the data-class hashCode uses the same
     * two fields, so equal dates hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChatCommentDate

        if (sec != other.sec) return false
        return usec == other.usec
    }

    /**
     * Writes sec before usec, and the parcel constructor reads them back in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(sec)
            writeInt(usec)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatCommentDate> {
        override fun createFromParcel(parcel: Parcel): ChatCommentDate {
            return ChatCommentDate(parcel)
        }

        override fun newArray(size: Int): Array<ChatCommentDate?> {
            return arrayOfNulls(size)
        }
    }
}
