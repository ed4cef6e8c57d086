/*
 * Runs on an executor. It builds one form string, then either POSTs it as the body to the block
 * endpoint or sends DELETE with it as the query string. Success means the connection has no error
 * stream. Any exception leaves success false with an empty code and message, and the result event
 * is posted in every case.
 */
package com

import africa.sputniknews.R
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.event.comments.BlockUserResult
import ru.belrolia.reader4.util.network.WebUtil

/**
 * Blocks a chat user for the reader (a POST form), or unblocks one (DELETE with the same values in
 * the query), like BlockCommentTask does for one message; always posts a BlockUserResult.
 */
class BlockUserTask(private val mToken: String, private val mIssuer: String, private val mArticleId: String, private val mUserId: String, private val isBlocking: Boolean) : ExecutorAsyncTask<Void, Void, Void>() {

    private val encoding = "UTF-8"

    override fun doInBackground(vararg params: Void): Void? {
        // Blocking and unblocking send the same three values. With issuer "a", user "7" and token
        // "t", the form is issuer=a&user_id=7&token=t.
        val form = StringBuilder(300).append("issuer=").append(mIssuer).append("&user_id=").append(mUserId).append("&token=").append(mToken).toString()

        var success = false
        var errorCode = ""
        var errorMessage = ""
        try {
            // A null source url makes !! throw inside the try, so the task still posts an
            // unsuccessful result.
            var urlValue = FeedRepository.getSourceUrl(450)!! + "/user/block"
            if (!isBlocking) {
                urlValue = "$urlValue?$form"
            }
            val conn = URL(urlValue).openConnection() as HttpURLConnection
            conn.setRequestProperty("User-Agent", WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance())))
            if (isBlocking) {
                val body = form.toByteArray(charset(encoding))
                conn.doOutput = true
                // Redirects are not followed, so the form is only ever sent to this address.
                conn.instanceFollowRedirects = false
                conn.requestMethod = "POST"
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                conn.setRequestProperty("Charset", encoding)
                // Content-Length counts the encoded bytes, which can be more than the form's
                // characters when a value is non-ASCII.
                conn.setRequestProperty("Content-Length", body.size.toString())
                conn.useCaches = false
                val wr = DataOutputStream(conn.outputStream)
                wr.write(body)
                wr.close()
            } else {
                conn.requestMethod = "DELETE"
            }

            success = conn.errorStream == null
            if (!success) {
                errorCode = conn.responseCode.toString()
                errorMessage = ReaderApp.getInstance().resources.getString(R.string.comments_connection_error_try_later)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        BlockUserResult(success, mUserId, mArticleId, isBlocking, errorCode, errorMessage).post()
        return null
    }
}
