/*
 * Blocks or unblocks one comment through the comments service on a background executor and reports
 * the outcome as a BlockCommentResult. The base URL comes from FeedRepository source 450. A block
 * sends a form-encoded POST to "/message/block", and an unblock sends a DELETE to the same path
 * with the form fields in the query string. Whatever happens, exactly one result carrying the
 * article id, comment id and blocking flag is posted per run.
 */
package com

import africa.sputniknews.R
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.event.comments.BlockCommentResult
import ru.belrolia.reader4.util.network.WebUtil

class BlockCommentTask(private val mToken: String, private val mIssuer: String, private val mArticleId: String, private val mCommentId: String, private val isBlocking: Boolean) : ExecutorAsyncTask<Void, Int, Void>() {

    private val encoding = "UTF-8"

    override fun doInBackground(vararg params: Void): Void? {
        // Builds "issuer=…&message_id=…&token=…". It becomes the POST body when blocking, or the
        // query string of the DELETE when unblocking.
        val params = StringBuilder(300).append("issuer=").append(mIssuer).append("&message_id=").append(mCommentId).append("&token=").append(mToken).toString()

        var success = false
        var errorMess = ""
        var errorBody = ""
        val length: ByteArray

        try {
            // Content-Length must count the UTF-8 bytes, not the characters, so the body is
            // encoded before the header is set.
            length = params.toByteArray(charset(encoding))
            val length1 = length.size.toString()

            // source id of the comments service url
            val baseUrl = FeedRepository.getSourceUrl(450)

            // A missing base URL throws here; the catch below then leaves success false with empty
            // error strings.
            var urlValue = baseUrl!! + "/message/block"
            if (!isBlocking) {
                urlValue = "$urlValue?$params"
            }

            val url = URL(urlValue)
            val conn = url.openConnection() as HttpURLConnection
            if (isBlocking) {
                conn.doOutput = true
                // Let's not follow redirects:
                conn.instanceFollowRedirects = false
                conn.requestMethod = "POST"
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                conn.setRequestProperty("Charset", encoding)
                conn.setRequestProperty("Content-Length", length1)
                conn.useCaches = false
                conn.setRequestProperty("User-Agent", WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance())))
                val wr = DataOutputStream(conn.outputStream)
                wr.write(length)
                wr.close()
            } else {
                conn.requestMethod = "DELETE"
                conn.setRequestProperty("User-Agent", WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance())))
            }

            // Success is taken as the absence of an error stream. The response code and a
            // localized retry message are read only on failure.
            success = conn.errorStream == null
            if (!success) {
                errorMess = conn.responseCode.toString()
                errorBody = ReaderApp.getInstance().resources.getString(R.string.comments_connection_error_try_later)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        BlockCommentResult(success, mArticleId, mCommentId, isBlocking, errorMess, errorBody).post()

        return null
    }
}
