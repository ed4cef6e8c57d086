/*
 * Reports a comment to the server on an executor worker and posts a ReportCommentResult with the
 * outcome. doInBackground builds a form body with the issuer, article id and comment id plus
 * either the token or an installation id, then POSTs it and treats only a 204 response as success.
 */
package com

import africa.sputniknews.R
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.event.comments.ReportCommentResult
import ru.belrolia.reader4.util.network.WebUtil
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset

class ReportCommentTask(private val mToken: String, private val mIssuer: String, private val mArticleId: String, private val mCommentId: String) : ExecutorAsyncTask<Void, Void, Void>() {

    private val UTF_8 = "UTF-8"

    override fun doInBackground(vararg params: Void): Void? {
        var success = false

        val strBld = StringBuilder(300)
        strBld.append("issuer=").append(mIssuer)
        strBld.append("&room_id=").append(mArticleId)
        strBld.append("&message_id=").append(mCommentId)

        // mToken cannot be null, so only emptiness decides whether the installation id is sent in
        // place of the token.
        if (mToken.isNotEmpty()) {
            strBld.append("&token=").append(mToken)
        } else {
            strBld.append("&installation_id=").append(ApiEngineHelper.getInstance().getUserId(ReaderApp.getInstance()))
        }

        val message = strBld.toString()
        var sendedBytes: ByteArray? = null
        var userMessage = ""
        var errorCode = ""
        try {
            val charset = Charset.forName(UTF_8)
            sendedBytes = message.toByteArray(charset)
            val postDataLength = sendedBytes!!.size
            // A missing source URL makes !! throw here; the catch below absorbs it, so a failed
            // result is still posted with an empty error code and message.
            val sourceUrl = FeedRepository.getSourceUrl(450)!!
            val url = URL(sourceUrl + "/message/report")
            val connection = url.openConnection() as HttpURLConnection
            connection.doOutput = true
            connection.instanceFollowRedirects = false
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.setRequestProperty("Charset", UTF_8)
            connection.setRequestProperty("User-Agent", WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance())))
            connection.setRequestProperty("Content-Length", Integer.toString(postDataLength))
            connection.useCaches = false

            val output = DataOutputStream(connection.outputStream)

            output.write(sendedBytes!!)
            output.close()

            // Any other status, including 200, counts as failure; the status is kept as text along
            // with a localized try-later message.
            success = connection.responseCode == HttpURLConnection.HTTP_NO_CONTENT

            if (!success) {
                errorCode = connection.responseCode.toString()
                userMessage = ReaderApp.getInstance().resources.getString(R.string.comments_connection_error_try_later)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Posted after the try whether it succeeded, failed or threw; doInBackground returns null,
        // so the outcome travels only through this event.
        ReportCommentResult(success, mArticleId, mCommentId, errorCode, userMessage).post()

        return null
    }

}
