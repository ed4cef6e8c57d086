/*
 * Runs on an executor. It builds the query, sends DELETE to the message endpoint, reads the
 * response code, and counts success as the absence of an error stream. Any exception, including a
 * null source url at !!, leaves success false and the code null. The result is posted on every
 * path.
 */
package com

import africa.sputniknews.R
import java.net.HttpURLConnection
import java.net.URL
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.event.comments.DeleteCommentResult
import ru.belrolia.reader4.util.network.WebUtil

/**
 * Deletes the reader's own chat message with a DELETE request and always posts a
 * DeleteCommentResult with the id and text of the message.
 */
class DeleteCommentTask(private val mToken: String, private val mIssuer: String, private val mArticleId: String, private val mCommentId: String, private val mBody: String) : ExecutorAsyncTask<Void, Void, Void>() {

    override fun doInBackground(vararg params: Void): Void? {
        // Values are appended without url-encoding, as in the other chat requests.
        val query = StringBuilder(300).append("?issuer=").append(mIssuer)
            .append("&room_id=").append(mArticleId)
            .append("&message_id=").append(mCommentId)
            .append("&token=").append(mToken)

        var success = false
        var errorCode: Int? = null
        var errorMessage = ""
        try {
            val conn = URL(FeedRepository.getSourceUrl(450)!! + "/message" + query).openConnection() as HttpURLConnection
            conn.requestMethod = "DELETE"
            conn.setRequestProperty("User-Agent", WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance())))
            // Reading responseCode sends the request; if that throws, errorCode stays null and the
            // message stays empty.
            errorCode = conn.responseCode
            success = conn.errorStream == null
            if (!success) {
                errorMessage = ReaderApp.getInstance().resources.getString(R.string.comments_connection_error_try_later)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The message text is only passed through to the result event; the request never sends it.
        DeleteCommentResult(success, mCommentId, mBody, errorCode, errorMessage).post()
        return null
    }
}
