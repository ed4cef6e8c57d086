/*
 * Maps one comment author from JSON through Gson and passes it between Android components as a
 * Parcelable. Any field may be null when the JSON omits it. writeToParcel and the Parcel
 * constructor must keep the same field order, or values land in the wrong fields.
 */
package ru.belrolia.reader4.data.comment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Author of a comment, as the "user" object of a chat message. Serializable as well, because the
 * comment holding it is.
 */
data class User(
    @Expose
    @SerializedName("id")
    val id: String?,
    @Expose
    @SerializedName("isActive")
    val isActive: Boolean?,
    @Expose
    @SerializedName("nickname")
    val nickname: String?,
    @Expose
    @SerializedName("avatar")
    val avatar: String?
) : Parcelable, Serializable {

    /**
     * Reads in the order writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // writeValue, unlike a primitive boolean write, lets a null isActive arrive as null on the
        // other side.
        parcel.writeValue(isActive)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
    }

    /**
     * 0 means the object holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds it as the class's static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
