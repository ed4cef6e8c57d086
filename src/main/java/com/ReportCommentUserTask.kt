/*
 * Reports a comment in the background. It builds a form body from the issuer, room, message and
 * either the token or an installation id, POSTs it to the report endpoint, and posts a
 * ReportCommentUserResult event. Only a 204 response counts as success. Any other code becomes the
 * result text, paired with a localized try-later message. Exceptions are printed and the event is
 * still posted.
 */
package com

import africa.sputniknews.R
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.event.comments.ReportCommentUserResult
import ru.belrolia.reader4.util.network.WebUtil

internal class ReportCommentUserTask internal constructor(mToken: String, mIssuer: String, mArticleId: String, mCommentId: String, mUserId: String) : ExecutorAsyncTask<Void?, Void?, Void?>() {
    private val charsetName = "UTF-8"
    private val issuer: String
    private val messageId: String
    private val roomId: String
    private val token: String
    private val userId: String

    init {
        token = mToken
        issuer = mIssuer
        roomId = mArticleId
        messageId = mCommentId
        userId = mUserId
    }

    override fun doInBackground(vararg params: Void?): Void? {
        var isSuccess = false
        val msg = StringBuilder(300)
        var contentText: String = ""
        var contentDescr = ""
        msg.append("issuer=").append(issuer)
        msg.append("&room_id=").append(roomId)
        msg.append("&message_id=").append(messageId)
        // With an empty token, the installation id from ApiEngineHelper is sent in its place.
        if (token.length > 0) {
            msg.append("&token=").append(token)
        } else {
            msg.append("&installation_id=").append(ApiEngineHelper.getInstance().getUserId(ReaderApp.getInstance()))
        }
        val data = msg.toString()
        try {
            // Encoding to bytes first makes Content-Length count bytes, not characters; for
            // example, a two-letter Cyrillic id adds four bytes.
            val dataBytes = data.toByteArray(Charset.forName(charsetName))
            val dataLength = dataBytes.size
            // If the source URL is null, !! throws, and the catch leaves a failed result.
            val urlString = FeedRepository.getSourceUrl(450)!! + "/message/report"
            val url = URL(urlString)
            val con = url.openConnection() as HttpURLConnection
            con.doOutput = true
            // Redirects are not followed, so a 302 reply is reported as a failure with text "302".
            con.instanceFollowRedirects = false
            con.requestMethod = "POST"
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            con.setRequestProperty("Charset", charsetName)
            con.setRequestProperty("User-Agent", WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance())))
            con.setRequestProperty("Content-Length", dataLength.toString())
            con.useCaches = false
            val wr = DataOutputStream(con.getOutputStream())
            wr.write(dataBytes)
            wr.close()
            // Any other success code, such as 200, is treated as a failure.
            if (con.getResponseCode() == 204) {
                isSuccess = true
            }
            if (!isSuccess) {
                contentText = con.getResponseCode().toString()
                contentDescr = ReaderApp.getInstance().getResources().getString(R.string.comments_connection_error_try_later)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached on every path, including after a caught exception, so listeners always get one
        // result.
        ReportCommentUserResult(isSuccess, userId, roomId, contentText, contentDescr).post()
        return null
    }
}
