/*
 * Wraps a single Comment that Gson reads from the "message" key. It is null when the key is
 * absent.
 */
package ru.belrolia.reader4.data.comment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NewAddedComment(
    @Expose
    @SerializedName("message")
    val comment: Comment?
)
