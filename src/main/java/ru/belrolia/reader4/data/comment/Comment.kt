/*
 * A comment record that Gson fills from JSON through the @SerializedName keys and that is passed
 * between Android components as a Parcelable. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them. state and reactions are never written, so a comment read
 * back from a Parcel always has SEND_OK and null reactions. parent holds another Comment, so a
 * reply carries its whole chain of quoted messages.
 */
package ru.belrolia.reader4.data.comment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem

data class Comment(
    @Expose
    @SerializedName("id")
    var id: String,
    @Expose
    @SerializedName("isActive")
    val isActive: Boolean?,
    @Expose
    @SerializedName("user")
    val user: User?,
    @Expose
    @SerializedName("body")
    var body: String?,
    @Expose
    @SerializedName("publishedAt")
    val publishedAt: String?,
    @Expose
    @SerializedName("publishedAtMicroTime")
    val publishedAtMicroTime: String?,
    @Expose
    @SerializedName("inReplyToMessage")
    val parent: Comment?,
    @Expose
    @SerializedName("moderationStatusId")
    var moderationStatusId: String?,
    val state: CommentState = CommentState.SEND_OK
) : IComment, Parcelable {

    /**
     * Declared in the body rather than the constructor, so it is left out of the data class
     * equals, hashCode and copy.
     */
    @Expose
    @SerializedName("reactions")
    var reactions: ReactionsBodyItem? = null

    /**
     * A null id is read as "". state is not passed and falls back to SEND_OK.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readParcelable(User::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Comment::class.java.classLoader),
        parcel.readString()
    )

    override fun getIntType(): Int {
        return 10
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // writeValue keeps a null Boolean distinct from false, matching readValue in the Parcel
        // constructor.
        parcel.writeValue(isActive)
        parcel.writeParcelable(user, flags)
        parcel.writeString(body)
        parcel.writeString(publishedAt)
        parcel.writeString(publishedAtMicroTime)
        // Writes the parent recursively, so a chain of n replies nests n Parcelables.
        parcel.writeParcelable(parent, flags)
        parcel.writeString(moderationStatusId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment {
            return Comment(parcel)
        }

        override fun newArray(size: Int): Array<Comment?> {
            return arrayOfNulls(size)
        }
    }
}
