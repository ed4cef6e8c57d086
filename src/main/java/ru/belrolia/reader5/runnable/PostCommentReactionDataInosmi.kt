/*
 * Sends the user's reaction on a comment to the server on its own thread and reports the outcome
 * through posted events. It first checks the ids, the network, the reaction code and the server
 * URL, and stops with a failed finished event at the first one that is missing. Otherwise it posts
 * a started event and sends a form POST whose query string appears both in the URL and in the
 * body. On success it saves the reaction in the local reactions database and marks the chosen
 * reaction on the shared body item. The request path ends with a finished event carrying the
 * success flag and any error message.
 */
package ru.belrolia.reader5.runnable

import africa.sputniknews.R
import android.text.TextUtils
import com.AuthTokenStore
import com.FeedRepository
import com.ReactionEntity
import com.ReactionUiHelper
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem
import ru.belrolia.reader4.data.reaction.ReactionUnit
import ru.belrolia.reader4.data.reaction.ReactionsDatabase
import ru.belrolia.reader4.event.comments.CommentLikeDislikeFinishedEvent
import ru.belrolia.reader4.event.comments.CommentLikeDislikeStartedEvent
import ru.belrolia.reader4.event.comments.IncomingCommentReactionsResult
import ru.belrolia.reader4.util.network.NetworkHelper
import ru.belrolia.reader4.util.network.WebUtil
import ru.belrolia.reader5.util.DateTimeHelperKt

class PostCommentReactionDataInosmi(
    articleIssuer: String,
    articleId: String,
    commentId: String,
    oldReactionsBodyItem: ReactionsBodyItem,
    selectedReaction: ReactionUnit
) : Thread() {
    private val TAG = PostCommentReactionDataInosmi::class.java.simpleName
    private val mIssuer: String
    private val mArticleId: String
    private val mCommentId: String
    /**
     * Key for the local reaction row: the three ids joined with no separator, so issuer "a",
     * article "12" and comment "3" give "a123".
     */
    private val mComplexId: String
    private val articleId: String
    private val commentId: String
    private val selectedReaction: ReactionUnit
    private val oldReactionsBodyItem: ReactionsBodyItem
    override fun run() {
        super.run()
        var message: String? = null
        // Empty ids or no network fail before any started event is posted, so listeners can
        // receive a finished event without a matching started one.
        if (TextUtils.isEmpty(mIssuer) || TextUtils.isEmpty(mArticleId) || TextUtils.isEmpty(
                mCommentId
            ) || !NetworkHelper.isInternetAvailable()
        ) {
            CommentLikeDislikeFinishedEvent(
                false,
                articleId,
                commentId,
                oldReactionsBodyItem,
                selectedReaction,
                null
            ).post()
            return
        }
        val start_time = System.currentTimeMillis()
        val apiMethod = "/message/reactions"
        val reactionCode: String = ReactionUiHelper.getReactionCode(selectedReaction)
        // A reaction with no server code cannot be sent and is reported as a failure.
        if (TextUtils.isEmpty(reactionCode)) {
            CommentLikeDislikeFinishedEvent(
                false,
                articleId,
                commentId,
                oldReactionsBodyItem,
                selectedReaction,
                null
            ).post()
            return
        }
        val deviceToken: String? = AuthTokenStore.getToken()
        val queryBuilder =
            StringBuilder(300)
        queryBuilder.append("?issuer=")
        queryBuilder.append(mIssuer)
        queryBuilder.append("&room_id=")
        queryBuilder.append(mArticleId)
        queryBuilder.append("&message_id=")
        queryBuilder.append(mCommentId)
        queryBuilder.append("&installation_id=")
        queryBuilder.append(
            ApiEngineHelper.getInstance().getUserId(ReaderApp.getInstance())
        )
        queryBuilder.append("&reaction=")
        queryBuilder.append(reactionCode)
        // The token parameter is added only when a non-empty token is stored.
        if (deviceToken != null && deviceToken.length > 0) {
            queryBuilder.append("&token=")
            queryBuilder.append(deviceToken)
        }
        val queryString: String =
            queryBuilder.toString()
        // With no source URL configured the target stays null and fails at the check below.
        val targetObjectUrl: String? =
            FeedRepository.getSourceUrl(450)?.let { it + apiMethod + queryString }
        if (TextUtils.isEmpty(targetObjectUrl)) {
            CommentLikeDislikeFinishedEvent(
                false,
                articleId,
                commentId,
                oldReactionsBodyItem,
                selectedReaction,
                null
            ).post()
            return
        }
        var isSuccess = false
        // Posted only after every precondition has passed, just before the connection is opened.
        CommentLikeDislikeStartedEvent().post()
        val charset = Charset.forName("UTF-8")
        // The body repeats the whole query string, including its leading question mark, encoded as
        // UTF-8. Its byte count becomes the Content-Length header.
        val query =
            queryString.toByteArray(charset)
        val urlParameters: ByteArray = query
        val postDataLength = urlParameters.size
        try {
        val urlConnection = URL(targetObjectUrl).openConnection() as HttpURLConnection
        urlConnection.setDoOutput(true)
        urlConnection.setInstanceFollowRedirects(false)
        urlConnection.setRequestMethod("POST")
        urlConnection.setRequestProperty(
            "Content-Type",
            "application/x-www-form-urlencoded"
        )
        urlConnection.setRequestProperty("Charset", "UTF-8")
        val userAgent: String = ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance())
        val userAgentValue = WebUtil.getCheckedUserAgentValue(userAgent)
        urlConnection.setRequestProperty(
            "User-Agent",
            userAgentValue
        )
        urlConnection.setRequestProperty("Content-Length", Integer.toString(postDataLength))
        urlConnection.setUseCaches(false)
            val wr =
                DataOutputStream(urlConnection.getOutputStream())
            wr.write(urlParameters)
            wr.close()
            // A null error stream from the connection is treated as a successful post.
            if (urlConnection.getErrorStream() == null) {
                val db = ReactionsDatabase.getDatabase(ReaderApp.getInstance())!!
                val reactionDao = db.reactionDao()
                // An existing row for this comment supplies its id, so the new entity carries the
                // stored row's id. With no row, the id is null.
                val dbReactionsBodyItem = reactionDao.findReaction(mComplexId)
                val reactionEntity = ReactionEntity(
                    dbReactionsBodyItem?.id,
                    mComplexId,  // issuer + articleId + commentId
                    mIssuer,
                    mArticleId,
                    mCommentId,
                    selectedReaction.type,
                    System.currentTimeMillis()
                )
                ReactionsDatabase.getDatabase(ReaderApp.getInstance())!!
                    .reactionDao()
                    .insert(reactionEntity)
                // The saved row is read back and attached to the shared body item, which is then
                // sent out in the result event and the finished event.
                oldReactionsBodyItem.reactionsCommentEntity =
                    ReactionsDatabase.getDatabase(ReaderApp.getInstance())!!
                        .reactionDao().findReaction(mComplexId)
                // Only units whose type matches the selected reaction end up switched on; all
                // others are cleared.
                for (reactionUnit in oldReactionsBodyItem.reactionUnits) {
                    reactionUnit.isOn = false
                    if (reactionUnit.type == selectedReaction.type) {
                        reactionUnit.isOn = true
                    }
                }
                IncomingCommentReactionsResult(oldReactionsBodyItem).post()
                isSuccess = true
            } else {
                // On an error reply, the message is a generic localized text instead of anything
                // from the server.
                message =
                    ReaderApp.getInstance().getResources()
                        .getString(R.string.comments_connection_error_try_later)
                isSuccess = false
                val `is` = urlConnection.getErrorStream()
                val reader = BufferedReader(InputStreamReader(`is`, "UTF-8"))
                // drain the error body; its content is not used
                reader.readText()
                reader.close()
            }
        } catch (e: Exception) {
            // Any exception from connecting, writing or the database steps ends as a failure, with
            // the exception's localized message passed to the finished event.
            message = e.getLocalizedMessage()
            isSuccess = false
        }
        // Runs after both success and failure, before the final event is posted.
        DateTimeHelperKt.sleepEstimateTime(start_time, 1000)
        CommentLikeDislikeFinishedEvent(
            isSuccess,
            articleId,
            commentId,
            oldReactionsBodyItem,
            selectedReaction,
            message
        ).post()
        return
    }

    /**
     * Stores the given values. The article and comment ids are kept twice, once for the request
     * and once for the events.
     */
    init {
        mIssuer = articleIssuer
        mArticleId = articleId
        mCommentId = commentId
        mComplexId = articleIssuer + articleId + commentId
        this.articleId = articleId
        this.commentId = commentId
        this.oldReactionsBodyItem = oldReactionsBodyItem
        this.selectedReaction = selectedReaction
    }
}
