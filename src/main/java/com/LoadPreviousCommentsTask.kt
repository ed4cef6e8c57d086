/*
 * Sends one GET with the constructor values as query parameters and always posts a single result
 * event, whether the request succeeds, fails with a status, or throws.
 */
package com

import java.net.HttpURLConnection
import java.net.URL
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.event.comments.ChatMessagesReadResult
import ru.belrolia.reader4.util.network.WebUtil

/**
 * Reads the chat page up to the last message shown as the signed-in user, so the server counts the
 * room as read for that user, and posts a ChatMessagesReadResult with the HTTP status (403 for a
 * banned user). The messages themselves are already in the list.
 */
class LoadPreviousCommentsTask(private val mToken: String, private val mIssuer: String, private val mArticleId: String, private val mLastId: String, private val mLastPublishedAt: Long) : ExecutorAsyncTask<Void, Void, Void>() {

    override fun doInBackground(vararg params: Void): Void? {
        val query = StringBuilder(300).append("?issuer=").append(mIssuer)
            .append("&room_id=").append(mArticleId)
            .append("&after_datetime=").append(mLastPublishedAt)
            .append("&after_id=").append(mLastId)
            .append("&token=").append(mToken)

        // These stay false and null when the request throws; a null source url throws at the !!
        // and is caught the same way.
        var success = false
        var errorCode: Int? = null
        try {
            val conn = URL(FeedRepository.getSourceUrl(450)!! + "/messages" + query).openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.setRequestProperty("User-Agent", WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance())))
            errorCode = conn.responseCode
            // Success is judged by the absence of an error stream rather than by the status code,
            // which is still reported.
            success = conn.errorStream == null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Posted from the background thread after the catch, so listeners hear back even when the
        // request failed.
        ChatMessagesReadResult(success, errorCode).post()
        return null
    }
}
