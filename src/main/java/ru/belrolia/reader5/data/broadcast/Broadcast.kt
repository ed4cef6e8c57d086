/*
 * Gson-mapped model of one broadcast entry holding a title, program name, start and end times in
 * milliseconds, an article id, a source URL and a file size.
 */
package ru.belrolia.reader5.data.broadcast

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so an instance can be built with any subset of
 * fields set.
 */
data class Broadcast(

    @SerializedName("title")
    var title: String? = null ,
    @SerializedName("programName")
    var programName: String? = null ,
    @SerializedName("startsAtMs")
    var startsAtMs: Long? = null ,
    @SerializedName("endsAtMs")
    var endsAtMs: Long? = null ,
    @SerializedName("articleId")
    var articleId: String? = null ,
    @SerializedName("sourceUrl")
    var sourceUrl: String? = null ,
    @SerializedName("filesize")
    var filesize: Int? = null

): IBroadcast {

    override fun toString(): String {
        return "Broadcast(title=$title, programName=$programName, startsAtMs=$startsAtMs, endsAtMs=$endsAtMs, articleId=$articleId, sourceUrl=$sourceUrl, filesize=$filesize)"
    }

}
