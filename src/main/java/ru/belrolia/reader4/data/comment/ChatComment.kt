/*
 * Holds one chat comment whose fields Gson fills from the JSON keys named in each SerializedName,
 * and carries it between Android components as a Parcelable. The parcel constructor reads values
 * in the same order writeToParcel writes them, and date, parent and emotions travel as nested
 * Parcelables. The CREATOR companion rebuilds instances from a Parcel.
 */
package ru.belrolia.reader4.data.comment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChatComment(
    @SerializedName("id")
    @Expose
    var id: String,

    @SerializedName("type")
    @Expose
    var type: String,

    @SerializedName("message_id")
    @Expose
    var messageId: String,

    @SerializedName("article_id")
    @Expose
    var articleId: String,

    @SerializedName("escaped_text")
    @Expose
    var body: String?,

    @SerializedName("user_id")
    @Expose
    var userId: String,

    @SerializedName("avatar")
    @Expose
    var avatar: String?,

    @SerializedName("nickname")
    @Expose
    var nickname: String?,

    @SerializedName("date")
    @Expose
    val date: ChatCommentDate?,

    @SerializedName("parent_id")
    @Expose
    var parentId: String,

    @SerializedName("parent_comment")
    @Expose
    val parent: ChatCommentParent?,

    @SerializedName("emotions")
    @Expose
    val emotions: ChatCommentEmotion?
) : IComment, Parcelable {

    /**
     * Reads must follow writeToParcel's order exactly, because a Parcel holds no field names; a
     * null read into a non-null property falls back to an empty string.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString() ?: "",
        type = parcel.readString() ?: "",
        messageId = parcel.readString() ?: "",
        articleId = parcel.readString() ?: "",
        body = parcel.readString(),
        userId = parcel.readString() ?: "",
        avatar = parcel.readString(),
        nickname = parcel.readString(),
        date = parcel.readParcelable(ChatCommentDate::class.java.classLoader),
        parentId = parcel.readString() ?: "",
        parent = parcel.readParcelable(ChatCommentParent::class.java.classLoader),
        emotions = parcel.readParcelable(ChatCommentEmotion::class.java.classLoader)
    )

    override fun getIntType() = 10

    /**
     * Nullable body, avatar and nickname may be written as null and are read back as null; moving
     * any line here needs the same move in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(type)
            writeString(messageId)
            writeString(articleId)
            writeString(body)
            writeString(userId)
            writeString(avatar)
            writeString(nickname)
            writeParcelable(date, flags)
            writeString(parentId)
            writeParcelable(parent, flags)
            writeParcelable(emotions, flags)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR and uses it to build single instances and
     * typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<ChatComment> {
        override fun createFromParcel(parcel: Parcel): ChatComment {
            return ChatComment(parcel)
        }

        override fun newArray(size: Int): Array<ChatComment?> {
            return arrayOfNulls(size)
        }
    }
}
