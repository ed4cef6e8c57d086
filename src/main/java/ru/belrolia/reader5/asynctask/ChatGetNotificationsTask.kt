/*
 * Fetches the current chat notification state for a token, optionally for one article, using a GET
 * on the notifications/state endpoint. On a successful response it posts the body, with its outer
 * characters trimmed, as a ChatGetNotificationStatesResult. Every failure, whether an error
 * response or an exception, is swallowed, and in those cases no result event is posted.
 */
package ru.belrolia.reader5.asynctask

import africa.sputniknews.R
import android.text.TextUtils
import com.ExecutorAsyncTask
import com.FeedRepository
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.event.ChatGetNotificationStatesResult
import ru.belrolia.reader4.util.network.WebUtil

class ChatGetNotificationsTask 
    constructor(mToken: String, mArticleId: String?) : ExecutorAsyncTask<Void, Void, Void?>(){
    
    private val mToken : String = mToken
    private val mArticleId : String? = mArticleId
    
    public override fun doInBackground(vararg params: Void?): Void? {
        try {
            val builder = StringBuilder(300)
            // The query starts with "?" because it is appended straight after the path. With token
            // "abc" and article "7", the URL ends
            // "/notifications/state?issuer=rian&token=abc&article_id=7".
            builder.append("?issuer=")
                .append("rian")
                .append("&token=")
                .append(mToken)
            if(mArticleId != null){
                builder.append("&article_id=")
                    .append(mArticleId)
            }
            // A missing base URL makes the !! throw. The catch below absorbs it and nothing is
            // posted.
            val urlBase = FeedRepository.getSourceUrl(450)!!
            val url = "$urlBase/notifications/state$builder"
            if (TextUtils.isEmpty(url)) {
                ReaderApp.getInstance().getResources().getString(R.string.comments_connection_error_try_later)
            } else {
                var connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.setRequestProperty("User-Agent",
                    WebUtil.getCheckedUserAgentValue(
						ApiEngineHelper.getInstance().
							getUserAgent(ReaderApp.getInstance())))

				// The response counts as successful when there is no error stream, and in that
				// case the whole body is read as text.
				if (connection.getErrorStream() == null) {
				    var reader = BufferedReader(InputStreamReader(connection.getInputStream()))
                	var response = reader.readText()
                	// Drops the first and last character of the body, so "[{...}]" becomes
                	// "{...}". A body of zero or one characters makes substring throw, and nothing
                	// is posted.
                	var startInd = 1
                	var lastInd = response.length - 1
                	var jsonString = response.substring(startInd, lastInd)
                	ChatGetNotificationStatesResult(jsonString).post()
				}else {
					connection.getResponseCode()
					ReaderApp.getInstance().getResources().getString(R.string.comments_connection_error_try_later)
				}

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
