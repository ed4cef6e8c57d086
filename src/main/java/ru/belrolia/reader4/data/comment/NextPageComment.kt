/*
 * A paging cursor that names an article, a room, an issuer and the datetime and id to continue
 * after. Gson maps its snake_case keys. As a Parcelable it writes five strings and reads them back
 * in the same order. Every null string read from a Parcel becomes "".
 */
package ru.belrolia.reader4.data.comment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NextPageComment(
    @Expose
    @SerializedName("article_id")
    var article_id: String,
    @Expose
    @SerializedName("room_id")
    var room_id: String,
    @Expose
    @SerializedName("issuer")
    val issuer: String,
    @Expose
    @SerializedName("after_datetime")
    val after_datetime: String,
    @Expose
    @SerializedName("after_id")
    val after_id: String
) : IComment, Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them: article_id, room_id, issuer,
     * after_datetime, after_id.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(article_id)
        parcel.writeString(room_id)
        parcel.writeString(issuer)
        parcel.writeString(after_datetime)
        parcel.writeString(after_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Comment returns 10 here, so the two IComment types give different values.
     */
    override fun getIntType(): Int {
        return 30
    }

    companion object CREATOR : Parcelable.Creator<NextPageComment> {
        override fun createFromParcel(parcel: Parcel): NextPageComment {
            return NextPageComment(parcel)
        }

        override fun newArray(size: Int): Array<NextPageComment?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Two cursors are equal only when all five strings match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NextPageComment
        if (room_id != other.room_id) return false
        if (article_id != other.article_id) return false
        if (issuer != other.issuer) return false
        if (after_datetime != other.after_datetime) return false
        if (after_id != other.after_id) return false

        return true
    }

    /**
     * room_id is left out of the hash, so cursors that differ only in room_id share a hash code.
     * equals still compares room_id, which keeps equal objects' hashes equal.
     */
    override fun hashCode(): Int {
        var result = article_id.hashCode()
        result = 31 * result + issuer.hashCode()
        result = 31 * result + after_datetime.hashCode()
        result = 31 * result + after_id.hashCode()
        return result
    }
}
