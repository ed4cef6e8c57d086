/*
 * Holds six integer reaction counts for a chat comment, filled by Gson from the JSON keys s1
 * through s6 and passed between Android components as a Parcelable, with Serializable as a second
 * route.
 */
package ru.belrolia.reader4.data.comment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChatCommentEmotion(
    @Expose
    @SerializedName("s1")
    val like: Int,
    @Expose
    @SerializedName("s2")
    val haha: Int,
    @Expose
    @SerializedName("s3")
    val wow: Int,
    @Expose
    @SerializedName("s4")
    val sad: Int,
    @Expose
    @SerializedName("s5")
    val angry: Int,
    @Expose
    @SerializedName("s6")
    val dislike: Int
) :Parcelable, Serializable {

    /**
     * Reads the six ints by position only, in the same order writeToParcel writes them; changing
     * either order alone would move counts into the wrong reactions.
     */
    constructor(parcel: Parcel): this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(like)
        parcel.writeInt(haha)
        parcel.writeInt(wow)
        parcel.writeInt(sad)
        parcel.writeInt(angry)
        parcel.writeInt(dislike)
    }

    /**
     * Zero, since only plain ints are written and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatCommentEmotion> {
        override fun createFromParcel(parcel: Parcel): ChatCommentEmotion {
            return ChatCommentEmotion(parcel)
        }

        override fun newArray(size: Int): Array<ChatCommentEmotion?> {
            return arrayOfNulls(size)
        }
    }
}
