/*
 * Fetches one comment thread in the background and reports the outcome by posting a
 * SingleCommentResult event. doInBackground builds a GET query from the issuer, room and message
 * ids, reads the whole response, trims its outer characters and parses the rest with Gson using
 * custom adapters. When parsing gives a response, it sorts the comments by publishedAt and posts
 * them with the refresh flag. Every other path, including exceptions, ends in a failure post with
 * the refresh flag false.
 */
package com

import africa.sputniknews.R
import android.text.TextUtils
import com.google.gson.GsonBuilder
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem
import ru.belrolia.reader4.data.comment.Comment
import ru.belrolia.reader4.data.comment.CommentSingleResponse
import ru.belrolia.reader4.event.comments.SingleCommentResult
import ru.belrolia.reader4.util.network.WebUtil

internal class SingleCommentLoader(private val mIssuer: String, private val mArticleId: String, private val mCommentId: String, private val isRefresh: Boolean) : ExecutorAsyncTask<Void, Void, Void>() {

    override fun doInBackground(vararg params: Void?): Void? {
        var success = false
        var errorCode = 0
        var errorDesc = ""

        try {
            val sb = StringBuilder(300)
            // With issuer "a", room "7" and message "9" this gives
            // "?issuer=a&room_id=7&message_id=9", which is appended after "/message".
            sb.append("?issuer=").append(mIssuer).append("&room_id=").append(mArticleId).append("&message_id=").append(mCommentId)

            // Base URL of the comments service
            val sourceUrl = FeedRepository.getSourceUrl(450)!!
            val requestURL = sourceUrl + "/message" + sb.toString()
            if (TextUtils.isEmpty(requestURL)) {
                errorDesc = ReaderApp.getInstance().resources.getString(R.string.comments_connection_error_try_later)
                SingleCommentResult(success, false, errorCode, errorDesc, null).post()
                return null
            }
            val url = URL(requestURL)
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            val userAgent = WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance()))
            connection.setRequestProperty("User-Agent", userAgent)

            // A null errorStream is taken as success. Otherwise parsing is skipped and the
            // response code is recorded below.
            success = connection.errorStream == null

            if (success) {
                val reader = BufferedReader(InputStreamReader(connection.inputStream))
                val jsonWholeString = reader.readText()
                // Drops the first and last character of the body before parsing. A body shorter
                // than two characters makes substring throw, which the catch turns into the
                // failure post.
                val jsonString = jsonWholeString.substring(1, jsonWholeString.length - 1)

                // A new Gson instance with both custom adapters is built on every call.
                val singleCommentResponse: CommentSingleResponse? = GsonBuilder()
                        .registerTypeAdapter(CommentSingleResponse::class.java, CommentSingleResponseAdapter())
                        .registerTypeAdapter(ReactionsBodyItem::class.java, ReactionsBodyItemAdapter())
                        .create()
                        .fromJson(jsonString, CommentSingleResponse::class.java)
                if (singleCommentResponse != null) {
                    val comments = singleCommentResponse.comments
                    if (comments.size > 1) {
                        // Order follows compareValues on publishedAt.
                        Collections.sort(comments, object : Comparator<Comment> {
                            override fun compare(o1: Comment, o2: Comment): Int {
                                return compareValues(o1.publishedAt, o2.publishedAt)
                            }
                        })
                    }

                    // The sorted comments are copied into a fresh ArrayList for the event.
                    val commentsList: ArrayList<Comment> = ArrayList()
                    commentsList.addAll(singleCommentResponse.comments)
                    SingleCommentResult(success, isRefresh, errorCode, "", commentsList).post()

                    return null
                }
            }
            // Reached when the error stream was present or Gson returned null, for example for an
            // empty JSON string.
            errorCode = connection.responseCode
            errorDesc = ReaderApp.getInstance().resources.getString(R.string.comments_connection_error_try_later)
        } catch (e: Exception) {
            // errorCode and errorDesc keep whatever values were set before the throw, so an early
            // exception posts code 0 with an empty description.
            e.printStackTrace()
        }

        // A single failure post covers the error-stream case, the null-parse case and every
        // exception.
        SingleCommentResult(false, false, errorCode, errorDesc, null).post()

        return null
    }
}
