/*
 * Switches chat notifications on or off for a token, optionally for a single article, by sending a
 * form-encoded PATCH to the notifications/state endpoint. The constructor only stores the token,
 * article id and active flag, and all network work happens in doInBackground. Every path that gets
 * past building the body ends by posting a ChatChangeNotificationStateResult, including paths
 * where an exception was caught.
 */
package ru.belrolia.reader5.asynctask

import africa.sputniknews.R
import android.text.TextUtils
import com.ExecutorAsyncTask
import com.FeedRepository
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.event.ChatChangeNotificationStateResult
import ru.belrolia.reader4.util.network.WebUtil

class ChatChangeNotificationStateTask 
	constructor(
		mToken: String, 
		mArticleId: String?, 
		mActive: String
	) : ExecutorAsyncTask<Void, Void, Void>(){
	
	// One charset name is used both to encode the body and for the Charset header, so the two
	// always agree.
	internal val UTF_8 : String = "UTF-8"
	private val mToken : String = mToken
	private val mArticleId : String? = mArticleId
	private val mActive : String = mActive
	
	public override fun doInBackground(vararg params: Void?): Void? {
		// With token "abc", active "1" and article "42", the body becomes
		// "issuer=rian&token=abc&is_active=1&article_id=42". The values are appended exactly as
		// given.
		val builder = StringBuilder(300)
		builder.append("issuer=")
			.append("rian")
			.append("&token=")
			.append(mToken)
			.append("&is_active=")
			.append(mActive)
		// When mArticleId is null, the article_id parameter is left out entirely.
		if(mArticleId != null){
			builder.append("&article_id=")
				.append(mArticleId)
		}
		var content = builder.toString()
		// Stays false unless the request finishes with no error stream, so any exception thrown
		// below leaves it false.
		var status = false
		try {
			// Content-Length has to be the byte count of the UTF-8 encoding, not the string
			// length, because a non-ASCII character takes more than one byte.
			val data = content.toByteArray(Charset.forName(UTF_8))
			val contentLength = data.size
			FeedRepository.getSourceUrl(190)
			// If no URL is configured, the !! throws. The catch below handles it and a false
			// result is still posted.
			val urlBase = FeedRepository.getSourceUrl(450)!!
			val url = "$urlBase/notifications/state"
			
			if (TextUtils.isEmpty(url)) {
				ReaderApp.getInstance().getResources().getString(R.string.comments_connection_error_try_later)
				ChatChangeNotificationStateResult(false, false).post()
				// This branch posts its own result with both flags false and returns, so the final
				// post is skipped.
				return null
			} else {

				var connection = URL(url).openConnection() as HttpURLConnection
				connection.setDoOutput(true)
				connection.setInstanceFollowRedirects(false)
				connection.requestMethod = "PATCH"
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
				connection.setRequestProperty("Charset", UTF_8)
				connection.setRequestProperty("User-Agent",
					WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance())))
				connection.setRequestProperty("Content-Length", Integer.toString(contentLength))
				connection.setUseCaches(false)
				
				// Writing and closing the body stream sends the request, and the response is read
				// only after this.
				val writer = DataOutputStream(connection.getOutputStream())
				writer.write(data)
				writer.close()

				// Success means HttpURLConnection gives no error stream, which it provides for
				// error response codes.
				status = connection.getErrorStream() == null
                if (!status) {
                    connection.getResponseCode()
                    ReaderApp.getInstance().getResources()
                        .getString(R.string.comments_connection_error_try_later)
                }
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
		// The second flag is true only when mActive is exactly "1". For example, "true" gives
		// false.
		ChatChangeNotificationStateResult(status, mActive == "1").post()
		return null
	}
	
}
