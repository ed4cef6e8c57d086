/*
 * Maps one user notification from JSON via Gson using keys id, type, subtype, message, message_id
 * and count; every field, count included, is declared as a non-null String.
 */
package ru.belrolia.reader4.data.comment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChatUserNotification(
    @Expose
    @SerializedName("id")
    var id: String,

    @Expose
    @SerializedName("type")
    var type: String,

    @Expose
    @SerializedName("subtype")
    var subtype: String,

    @Expose
    @SerializedName("message")
    var message: String,

    @Expose
    @SerializedName("message_id")
    var messageId: String,

    @Expose
    @SerializedName("count")
    var count: String
)
