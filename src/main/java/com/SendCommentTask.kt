/*
 * Background task that sends one chat message as a URL-encoded form to the "/message" path of the
 * source URL, then reports the outcome with an AddCommentResult. The result holds whether the
 * server sent no error body, the message id read from the answer, the text, the HTTP status and a
 * user-facing error text.
 */
package com

import africa.sputniknews.R
import com.google.gson.JsonParser
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.event.comments.AddCommentResult
import ru.belrolia.reader4.util.network.WebUtil

/**
 * Posts a new chat message, or a reply when mParentId is set, as a form POST and always posts an
 * AddCommentResult carrying the sent text, so the pending copy in the list can be found again.
 */
class SendCommentTask(private val mToken: String, private val mIssuer: String, private val mArticleId: String, private val mText: String, private val mParentId: String?) : ExecutorAsyncTask<Void, Void, Void>() {

    private val encoding = "UTF-8"

    override fun doInBackground(vararg params: Void): Void? {
        // The text is URL-encoded in UTF-8, so characters such as & and = inside it cannot split
        // the form.
        val form = StringBuilder(300).append("issuer=").append(mIssuer)
            .append("&room_id=").append(mArticleId)
            .append("&text=").append(URLEncoder.encode(mText, encoding))
            .append("&token=").append(mToken)
        // parent_id is added only for a reply; a top-level message sends four fields.
        if (mParentId != null) {
            form.append("&parent_id=").append(mParentId)
        }

        var success = false
        var commentId: String? = null
        var errorCode: Int? = null
        var errorMessage = ""
        try {
            val body = form.toString().toByteArray(charset(encoding))
            // A missing source URL makes !! throw, and the catch below turns that into a failed
            // result with no status.
            val conn = URL(FeedRepository.getSourceUrl(450)!! + "/message").openConnection() as HttpURLConnection
            conn.doOutput = true
            conn.instanceFollowRedirects = false
            conn.requestMethod = "POST"
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            conn.setRequestProperty("Charset", encoding)
            // The length is the byte count of the UTF-8 body, not the character count of the form.
            conn.setRequestProperty("Content-Length", body.size.toString())
            conn.setRequestProperty("User-Agent", WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance())))
            conn.useCaches = false
            val wr = DataOutputStream(conn.outputStream)
            wr.write(body)
            wr.close()

            // Holds the HTTP status whatever it is, 200 included.
            errorCode = conn.responseCode
            // getErrorStream is non-null only when the server sent an error body, so that alone
            // decides failure.
            success = conn.errorStream == null
            if (success) {
                // The answer names the id the server gave the message: {"id": "..."}.
                val answer = JsonParser.parseString(conn.inputStream.bufferedReader().readText())
                if (answer.isJsonObject && answer.asJsonObject.has("id")) {
                    commentId = answer.asJsonObject["id"].asString
                }
            } else {
                errorMessage = ReaderApp.getInstance().resources.getString(R.string.comments_connection_error_try_later)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Sent on every path, including after an exception; in that case success stays false,
        // errorCode may be null and errorMessage empty.
        AddCommentResult(success, commentId, mText, errorCode, errorMessage).post()
        return null
    }
}
