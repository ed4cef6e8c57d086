/*
 * Submits a user's reaction on a comment from a background thread and reports the outcome through
 * posted events. run checks the ids and the network, builds a form-encoded POST body, stores the
 * chosen reaction in the local reactions database, then sends the request and, when no error
 * stream comes back, rewrites the on flags and counts in the shared ReactionsBodyItem. Each early
 * exit and the end of the attempt post a CommentLikeDislikeFinishedEvent carrying that same body
 * item and the selected reaction. A started event is posted only once the URL and reaction code
 * are known.
 */
package com

import ru.belrolia.reader5.util.DateTimeHelperKt
import android.text.TextUtils
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem
import ru.belrolia.reader4.data.reaction.ReactionUnit
import ru.belrolia.reader4.data.reaction.ReactionsDatabase
import ru.belrolia.reader4.event.comments.CommentLikeDislikeFinishedEvent
import ru.belrolia.reader4.event.comments.CommentLikeDislikeStartedEvent
import ru.belrolia.reader4.util.network.NetworkHelper
import ru.belrolia.reader4.util.network.WebUtil
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset

/**
 * oldReactionsBodyItem is changed in place on this worker thread, and the finished event hands
 * that same object to listeners.
 */
class ReactionSubmitThread(private val articleIssuer: String,
                           private val articleId: String,
                           private val commentId: String,
                           private val oldReactionsBodyItem: ReactionsBodyItem,
                           private val selectedReaction: ReactionUnit) : Thread() {
    private val TAG = ReactionSubmitThread::class.java.simpleName

    private val issuer: String
    private val roomId: String
    private val messageId: String

    /**
     * Plain concatenation of issuer, article id and comment id, so "x", "12" and "7" give "x127";
     * it is the lookup key for this comment's stored reaction.
     */
    private val cacheKey: String

    init {

        issuer = articleIssuer
        roomId = articleId
        messageId = commentId
        cacheKey = "$articleIssuer$articleId$commentId"
    }

    override fun run() {
        super.run()
        // TextUtils.isEmpty treats both null and "" as empty, so any blank id ends the run with a
        // failed finished event and no request.
        if (!TextUtils.isEmpty(issuer) && !TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(messageId)) {
            if (NetworkHelper.isInternetAvailable()) {
                val timeStart = System.currentTimeMillis()

                // With no source URL configured for 450 the url stays empty and fails at the check
                // below.
                val sourceUrl = FeedRepository.getSourceUrl(450)
                val url = if (sourceUrl == null) "" else "$sourceUrl/message/reactions"

                if (TextUtils.isEmpty(url)) {
                    CommentLikeDislikeFinishedEvent(false, articleId, commentId, oldReactionsBodyItem, selectedReaction, null).post()
                    return
                }

                val reactionCode = ReactionUiHelper.getReactionCode(selectedReaction)
                if (TextUtils.isEmpty(reactionCode)) {
                    CommentLikeDislikeFinishedEvent(false, articleId, commentId, oldReactionsBodyItem, selectedReaction, null).post()
                    return
                }

                // Posted only after both checks above pass, so listeners never see a started event
                // for a request rejected before it was built.
                CommentLikeDislikeStartedEvent().post()

                val token = AuthTokenStore.getToken()

                val strBld = StringBuilder(300)
                strBld.append("issuer=").append(issuer)
                strBld.append("&room_id=").append(roomId)
                strBld.append("&message_id=").append(messageId)
                strBld.append("&reaction=").append(reactionCode)

                // A non-empty auth token identifies the user; only without one is the installation
                // id sent, so the body never carries both.
                if (token != null && token.isNotEmpty()) {
                    strBld.append("&token=").append(token)
                } else {
                    strBld.append("&installation_id=").append(ApiEngineHelper.getInstance().getUserId(ReaderApp.getInstance()))
                }

                val message = strBld.toString()

                val charset = Charset.forName("UTF-8")
                val sendedBytes = message.toByteArray(charset)
                // Content-Length must be the byte count of the UTF-8 body, not its character
                // count; a two-character Cyrillic value, for example, adds four bytes.
                val postDataLength = sendedBytes.size
                var success: Boolean
                var expMessage: String? = null
                try {
                val urlObj = URL(url)

                val connection = urlObj.openConnection() as HttpURLConnection
                connection.doOutput = true
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                connection.setRequestProperty("Charset", "UTF-8")
                connection.setRequestProperty("User-Agent", WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance())))
                connection.setRequestProperty("Content-Length", Integer.toString(postDataLength))
                connection.useCaches = false

                    // Looks up any earlier stored reaction for this comment so that its id can be
                    // reused in the entity built below; it is null when none exists.
                    val reactionEntityTmp = ReactionsDatabase.getDatabase(ReaderApp.getInstance())!!.reactionDao().findReaction(cacheKey)

                    val reactionEntity = ReactionEntity(
                        reactionEntityTmp?.id,
                        cacheKey,
                        issuer,
                        roomId,
                        messageId,
                        selectedReaction.type,
                        System.currentTimeMillis()
                    )

                    // The local record is written before the request body is sent, so it is stored
                    // whether or not the server then accepts the reaction.
                    ReactionsDatabase.getDatabase(ReaderApp.getInstance())!!.reactionDao().insert(reactionEntity)

                    // Re-read after the write so the body item holds the entity as the DAO returns
                    // it, not the one built above.
                    val reactionEntityTmp2 = ReactionsDatabase.getDatabase(ReaderApp.getInstance())!!.reactionDao().findReaction(cacheKey)

                    oldReactionsBodyItem.reactionsCommentEntity = reactionEntityTmp2

                    val output = DataOutputStream(connection.outputStream)
                    output.write(sendedBytes)
                    output.close()

                    // getErrorStream returns null when the connection has no error response;
                    // success is judged from this alone, not from the status code.
                    val errorStream = connection.errorStream
                    if (errorStream == null) {
                        // The first pass clears the user's previous reaction and takes back its
                        // vote, never going below zero.
                        for (reactionUnit in oldReactionsBodyItem.reactionUnits) {
                            if (reactionUnit.isOn) {
                                reactionUnit.isOn = false
                                if (reactionUnit.number > 0) {
                                    reactionUnit.number -= 1
                                }
                            }
                        }

                        // The second pass switches on only the selected type and adds one. With
                        // like at 3 and on and dislike at 1, choosing dislike gives like 2 off and
                        // dislike 2 on; choosing like again takes like to 2 and back to 3, so the
                        // count is unchanged.
                        for (reactionUnit in oldReactionsBodyItem.reactionUnits) {
                            reactionUnit.isOn = false
                            if (reactionUnit.type == selectedReaction.type) {
                                reactionUnit.isOn = true
                                reactionUnit.number += 1
                            }
                        }

                        success = true
                    } else {
                        // The error body is read and discarded; counts are left unchanged and
                        // the failure is reported.
                        val reader = BufferedReader(InputStreamReader(errorStream, "UTF-8"))
                        reader.readText()
                        reader.close()
                        success = false
                    }
                } catch (e: Exception) {
                    // Any failure inside the try, including URL, connection or database errors,
                    // ends up here; its message goes into the finished event, while the early
                    // exits pass null.
                    success = false
                    expMessage = e.localizedMessage
                }

                // Reached on both the success path and the exception path, so the final event is
                // posted only after this call.
                DateTimeHelperKt.sleepEstimateTime(timeStart, 1000)

                CommentLikeDislikeFinishedEvent(success, articleId, commentId, oldReactionsBodyItem, selectedReaction, expMessage).post()
            } else {
                // Without a network the run reports a plain failure with no message, and nothing
                // is written locally.
                CommentLikeDislikeFinishedEvent(false, articleId, commentId, oldReactionsBodyItem, selectedReaction, null).post()
            }
        } else {
            CommentLikeDislikeFinishedEvent(false, articleId, commentId, oldReactionsBodyItem, selectedReaction, null).post()
        }
    }
}
