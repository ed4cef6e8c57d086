/*
 * Holds the user id, nickname, avatar and text of a parent comment, parsed by Gson from user_id,
 * nickname, avatar and escaped_text, where body carries the escaped_text value. It is Parcelable
 * and Serializable, every field is nullable, and the parcel constructor reads strings in the same
 * order writeToParcel writes them.
 */
package ru.belrolia.reader4.data.comment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChatCommentParent(
    @Expose
    @SerializedName("user_id")
    var userId: String?,

    @Expose
    @SerializedName("nickname")
    var nickname: String?,

    @Expose
    @SerializedName("avatar")
    var avatar: String?,

    @Expose
    @SerializedName("escaped_text")
    var body: String?
) : Parcelable, Serializable {

    /**
     * readString can return null here, which the nullable fields accept.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeString(body)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatCommentParent> {
        override fun createFromParcel(parcel: Parcel): ChatCommentParent {
            return ChatCommentParent(parcel)
        }

        override fun newArray(size: Int): Array<ChatCommentParent?> {
            return arrayOfNulls(size)
        }
    }
}
