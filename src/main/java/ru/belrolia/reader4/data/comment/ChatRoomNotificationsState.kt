/*
 * Pairs a chat room id with its notification on/off flag, read by Gson from keys id and isActive.
 */
package ru.belrolia.reader4.data.comment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChatRoomNotificationsState(
    @Expose
    @SerializedName("id")
    var id: String,

    @Expose
    @SerializedName("isActive")
    var isActive: Boolean
)
