/*
 * Keeps an in-memory, per-article store of chat comments in a companion object shared by all
 * callers. It fills the store from the chat service over HTTP and patches it from pushed chat
 * events. fetchComments and fetchTopComments build a query URL and parse the JSON with custom Gson
 * adapters; only fetchComments stores the result under the article id. handleChatMessage decodes a
 * pushed event and routes it to addOrUpdateComment, removeComment or updateReactions.
 * buildCommentList turns a stored response into the list shown to the user, marking the locally
 * chosen reaction and sorting by publish time; every method that touches the map does so inside
 * synchronized(lock).
 */
package com

import android.text.TextUtils
import com.google.gson.GsonBuilder
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem
import ru.belrolia.reader4.data.comment.ChatComment
import ru.belrolia.reader4.data.comment.ChatCommentEmotion
import ru.belrolia.reader4.data.comment.ChatUserNotification
import ru.belrolia.reader4.data.comment.Comment
import ru.belrolia.reader4.data.comment.CommentState
import ru.belrolia.reader4.data.comment.CommentsResponse
import ru.belrolia.reader4.data.comment.CommentsResult
import ru.belrolia.reader4.data.comment.IComment
import ru.belrolia.reader4.data.comment.NextPageComment
import ru.belrolia.reader4.data.comment.User
import ru.belrolia.reader4.data.reaction.ReactionUnit
import ru.belrolia.reader4.data.reaction.ReactionsDatabase
import ru.belrolia.reader4.util.network.NetworkWrapper
import ru.belrolia.reader4.util.network.WebUtil

// Reaction types: 5 like, 10 haha, 20 wow, 30 sad, 40 angry, 50 dislike.
// Comments with the id "12345" are local ones that the server has not confirmed yet.
abstract class CommentCache {
    companion object {
        private val lock = Any()
        /**
         * Maps an article id, which is sent to the server as room_id, to the last response stored
         * for it; entries are written only by fetchComments and never removed in this class.
         */
        private val cache: MutableMap<String, CommentsResponse> = mutableMapOf()

        /**
         * Puts a comment into the stored response of chatComment.articleId, either replacing a
         * matching entry or appending it, and gives it six zero-count reactions if it carries
         * none; returns true when the comment was placed.
         */
        @Synchronized
        fun addOrUpdateComment(issuer: String, chatComment: ChatComment, comment: Comment): Boolean {
            var result = false
            synchronized(lock) {
                // The article id is taken from the chat event rather than from a separate
                // parameter, so the event itself decides which cached response changes.
                var commentsResponse = cache[chatComment.articleId]
                commentsResponse?.let {
                    // Ids are compared ignoring case; the first match wins and the loop stops, so
                    // a later entry with the same id is left as it was.
                    for (index in 0 until it.comments.size) {
                        val oldComment = commentsResponse.comments[index]
                        // A local comment with the id "12345" is matched by body containment, so
                        // an echoed server copy replaces the unconfirmed one instead of being
                        // added beside it. A new local comment replaces none.
                        if (comment.id != "12345" && (oldComment.id.equals(comment.id, true) ||
                            (oldComment.id == "12345" && oldComment.body!!.contains(comment.body!!))) ) {
                            commentsResponse.comments[index] = comment
                            result = true
                            break
                        }
                    }
                }
                // Adds one unit per reaction type with count 0 and nothing selected, so code that
                // walks reactionUnits later (buildCommentList, updateReactions) finds a list; this
                // runs whether or not a match was found.
                if (comment.reactions == null) {
                    comment.reactions = ReactionsBodyItem(chatComment.articleId, issuer, "")
                    val reactionUnits = ArrayList<ReactionUnit>()
                    reactionUnits.add(ReactionUnit(5, 0, false))
                    reactionUnits.add(ReactionUnit(10, 0, false))
                    reactionUnits.add(ReactionUnit(20, 0, false))
                    reactionUnits.add(ReactionUnit(30, 0, false))
                    reactionUnits.add(ReactionUnit(40, 0, false))
                    reactionUnits.add(ReactionUnit(50, 0, false))
                    comment.reactions!!.reactionUnits = reactionUnits
                }
                // Without a match the comment goes at the end; buildCommentList later sorts by
                // publishedAt, so this position does not decide display order.
                if (!result) {
                    if (commentsResponse!!.comments != null) {
                        commentsResponse.comments.add(comment)
                        result = true
                    }
                }
            }
            return result
        }

        /**
         * Deletes the first comment whose id equals commentId, ignoring case; returns false when
         * the article has no stored response or no id matches.
         */
        @Synchronized
        fun removeComment(issuer: String, articleId: String, commentId: String): Boolean {
            var result = false
            synchronized(lock) {
                cache[articleId]?.let { cache ->
                    for (index in 0 until cache.comments.size) {
                        val oldComment = cache.comments[index]
                        if (oldComment.id.equals(commentId, true)) {
                            // The break right after remove keeps the loop from reading past the
                            // shortened list.
                            cache.comments.remove(oldComment)
                            result = true
                            break
                        }
                    }
                }
            }
            return result
        }

        /**
         * Swaps a stored comment for comment in place. A server comment matches by id; a local one
         * (id "12345") matches only another local one whose body contains its body, and then takes
         * newId. Example: stored local "Hello world", incoming local "Hello", newId "77" gives the
         * entry "Hello" with id "77".
         */
        @Synchronized
        fun replaceComment(issuer:String,  articleId: String, comment: Comment, newId:String): Boolean {
            var result = false
            synchronized(lock) {
                cache[articleId]?.let { cache ->
                    for (index in 0 until cache.comments.size) {
                        val oldComment = cache.comments[index]
                        if ((comment.id != "12345" && oldComment.id.equals(comment.id, true)) ||
                            (oldComment.id == "12345" && comment.id == "12345" && oldComment.body!!.contains(comment.body!!)) ) {
                            // Repeats the second half of the test above, so only a local-to-local
                            // match rewrites the id; a match by server id keeps its own id.
                            if (oldComment.id == "12345" && comment.id == "12345" && oldComment.body!!.contains(comment.body!!)) {
                                comment.id = newId
                            }
                            // Same six zero-count defaults as in addOrUpdateComment, added only
                            // when the incoming comment has no reactions.
                            if (comment.reactions == null) {
                                comment.reactions = ReactionsBodyItem(articleId, issuer, "")
                                val reactionUnits = ArrayList<ReactionUnit>()
                                reactionUnits.add(ReactionUnit(5, 0, false))
                                reactionUnits.add(ReactionUnit(10, 0, false))
                                reactionUnits.add(ReactionUnit(20, 0, false))
                                reactionUnits.add(ReactionUnit(30, 0, false))
                                reactionUnits.add(ReactionUnit(40, 0, false))
                                reactionUnits.add(ReactionUnit(50, 0, false))
                                comment.reactions!!.reactionUnits = reactionUnits
                            }
                            cache.comments[index] = comment
                            result = true
                            break
                        }
                    }
                }
            }
            return result
        }

        /**
         * Returns the display list for an article from memory alone, with no network call; an
         * article never fetched gives an empty list.
         */
        @JvmStatic
        @Synchronized
        fun getCachedComments(issuer: String, articleId: String): ArrayList<IComment> {
            val result: CommentsResponse?
            synchronized(lock) {
                result = cache[articleId]
            }
            // buildCommentList runs after lock is released, yet it sorts and edits the stored
            // response itself.
            return buildCommentList(issuer, articleId, result)
        }

        /**
         * Loads comments for an article from the chat service. The cached list is built first and
         * returned, with commenting reported open, when the service URL is unknown, the reply is
         * not HTTP 200, or parsing fails or yields null. A parsed reply replaces the cache entry,
         * merged with the old snapshot when a later page was requested.
         */
        @Synchronized
        fun fetchComments(
            issuer: String,
            articleId: String,
            nextPageComment: NextPageComment?
        ): CommentsResult {
            var comments: CommentsResponse? = null
            synchronized(lock) {
                comments = cache[articleId]
            }
            // Built before the request, so every fallback path has a value to return.
            val resultComments = buildCommentList(issuer, articleId, comments)

            // 450 identifies the chat service
            if (FeedRepository.getSourceUrl(450) == null) {
                return CommentsResult(true, resultComments)
            }


            var url = FeedRepository.getSourceUrl(450) + "/messages"
            // 4 requests the page after the given date and id, 2 the first page
            val requestType = if (nextPageComment != null &&
                !TextUtils.isEmpty(nextPageComment.after_datetime) && !TextUtils.isEmpty(
                    nextPageComment.after_id
                )
            ) {
                4
            } else {
                2
            }
            val safeUserAgent = WebUtil.getCheckedUserAgentValue(
                ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance())
            )
            val urlBuffer = StringBuilder(300)
            urlBuffer.append("?issuer=")
                .append(issuer).append("&room_id=")
                .append(articleId)
            // With issuer a, article b and a page marker of date d and id i, the query becomes
            // ?issuer=a&room_id=b&after_datetime=d&after_id=i; without a complete marker only the
            // first two parameters are sent.
            if (requestType > 2) {
                urlBuffer.append("&after_datetime=")
                    .append(nextPageComment!!.after_datetime)
                    .append("&after_id=")
                    .append(nextPageComment.after_id)
            }

            url += urlBuffer
            // These adapters decide how CommentsResponse and ReactionsBodyItem are read from the
            // JSON; fetchTopComments registers the same pair.
            val gsonBuilder = GsonBuilder()
                .registerTypeAdapter(
                    CommentsResponse::class.java,
                    CommentsResponseDeserializer()
                )
                .registerTypeAdapter(ReactionsBodyItem::class.java, ReactionsBodyItemAdapter())
            val gson = gsonBuilder.create()
            val lastResultString = NetworkWrapper.getArticlesResult(url, safeUserAgent)
            if (lastResultString.responseCode == 200) {
                try {
                    var resultResponse: CommentsResponse? =
                        gson.fromJson(lastResultString.result, CommentsResponse::class.java)
                    if (resultResponse != null) {
                        // For a later page, comments from the snapshot taken before the request
                        // whose ids are absent from the reply are appended to it; a first-page
                        // reply replaces the entry outright, dropping comments it does not
                        // contain.
                        if (requestType > 2) {
                            resultResponse = mergeResponses(comments, resultResponse)
                        }
                        // Building the list before storing means its reaction marks and sort order
                        // are already applied to the object put into the cache.
                        val newComments = buildCommentList(issuer, articleId, resultResponse)
                        synchronized(lock) {
                            cache[articleId] = resultResponse!!
                        }
                        // Only on this path does isCommentingOpen come from the server.
                        return CommentsResult(resultResponse!!.isCommentingOpen, newComments)
                    }
                } catch (e: Exception) {
                    // an unparsable answer falls back to the cached comments
                }
            }
            return CommentsResult(true, resultComments)
        }

        /**
         * Asks the service for at most limit top comments and returns the parsed response without
         * touching the cache; a non-200 reply or a parse error gives null. The chat service URL
         * must be configured, since it is read with !!.
         */
        @JvmStatic
        @Synchronized
        fun fetchTopComments(issuer: String, articleId: String, limit: Int):CommentsResponse? {
            val urlBuilder = StringBuilder(FeedRepository.getSourceUrl(450)!!)
            urlBuilder.append("/messages/top")
            val safeUserAgent = WebUtil.getCheckedUserAgentValue(
                ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance())
            )
            val urlBuffer = StringBuilder(300)
            urlBuffer.append("?issuer=")
                .append(issuer)
                .append("&room_id=")
                .append(articleId)
                .append("&limit=")
                .append(limit.toString())
            urlBuilder.append(urlBuffer.toString())
            val lastResultString = NetworkWrapper.getArticlesResult(urlBuilder.toString(), safeUserAgent)
            if (lastResultString.responseCode == 200) {
                try {
                    val gsonBuilder = GsonBuilder()
                        .registerTypeAdapter(
                            CommentsResponse::class.java,
                            CommentsResponseDeserializer()
                        )
                        .registerTypeAdapter(ReactionsBodyItem::class.java, ReactionsBodyItemAdapter())
                    val gson = gsonBuilder.create()
                    return gson.fromJson(lastResultString.result, CommentsResponse::class.java)
                } catch (e: java.lang.Exception) {
                    return null
                }
            }
            return null
        }

        /**
         * Merges two responses by comment id, mutating and returning second. Example: second holds
         * ids a and b, first holds b and c, so c is appended and second ends a, b, c, with b kept
         * as in second. If either side is null the other is returned, and null only when both are.
         */
        fun mergeResponses(
            first: CommentsResponse?,
            second: CommentsResponse?
        ):CommentsResponse? {
            if (first == null && second == null) {
                return null
            }
            if (first == null) {
                return second
            }
            if (second == null) {
                return first
            }

            // The map serves only as a lookup of ids already in second. It is built before the
            // loop, so comments appended from first are not added to it, and ids are compared
            // exactly here, unlike the case-insensitive matches elsewhere in the companion.
            val commentsMap = second.comments.associateBy({it.id}, {it})
            for(comment in first.comments) {
                if (commentsMap[comment.id] == null) {
                    second.comments.add(comment)
                }
            }
            return second
        }

        /**
         * Decodes one pushed chat event and applies it by type: chat_message adds or updates a
         * comment, chat_message_delete removes one, chat_emoji_add replaces reaction counts.
         * Returns the message id used, which other types return with no cache change; an
         * unparsable event or a null parse gives an empty string.
         */
        @JvmStatic
        @Synchronized
        fun handleChatMessage(issuer: String, jsonString:String): String {
            var messageId = ""
            try {
                val chatComment = GsonBuilder().create().fromJson(jsonString, ChatComment::class.java)
                if (chatComment != null) {
                    // messageId starts from the event's messageId field and is replaced by id only
                    // in the chat_message branch; delete and emoji events use messageId as sent.
                    messageId = chatComment.messageId
                    if (chatComment.type.equals("chat_message", true)) {
                        var comment: Comment? = null
                        if (chatComment.id != null)
                            messageId = chatComment.id!!
                        // When the event quotes a parent, a minimal approved Comment is built from
                        // it as the reply target, with the fixed values "0" and "" in its time
                        // fields.
                        if (chatComment.parent != null) {
                            comment = Comment(
                                chatComment.parentId,
                                true,
                                User(
                                    chatComment.parent!!.userId,
                                    true,
                                    chatComment.parent!!.nickname,
                                    chatComment.parent!!.avatar
                                ),
                                chatComment.parent!!.body,
                                "0",
                                "",
                                null,
                                "approved"
                            )
                        }
                        // The new comment is marked SEND_OK; its time fields come from the event,
                        // seconds alone and then seconds and microseconds joined by a dot, e.g.
                        // sec 12 and usec 5 give "12" and "12.5".
                        addOrUpdateComment(
                            issuer,
                            chatComment,
                            Comment(
                                messageId,
                                true,
                                User(
                                    chatComment.userId,
                                    true,
                                    chatComment.nickname,
                                    chatComment.avatar
                                ),
                                chatComment.body,
                                chatComment.date!!.sec.toString(),
                                chatComment.date!!.sec.toString() + "." + chatComment.date!!.usec,
                                comment,
                                "approved",
                                CommentState.SEND_OK
                            )
                        )
                    } else if (chatComment.type.equals("chat_message_delete", true)) {
                        removeComment(issuer, chatComment.articleId, messageId)
                    } else if ((chatComment.type.equals("chat_emoji_add", true))) {
                        updateReactions(
                            issuer,
                            chatComment.articleId,
                            messageId,
                            chatComment.emotions
                        )
                    }
                    return messageId
                }
            } catch (e: Exception)

            {
                // malformed chat messages are ignored
            }
            return ""
        }

        /**
         * Parses a user notification with plain Gson; any exception while parsing yields null.
         */
        @Synchronized
        fun parseUserNotification(jsonString: String): ChatUserNotification? {
            try {
                return GsonBuilder().create().fromJson(jsonString, ChatUserNotification::class.java)
            } catch (e: java.lang.Exception) {
            }
            return null
        }

        /**
         * Prepares a response for display. For each comment it marks the reaction type saved in
         * the local database, then sorts the list by publishedAt and returns the next-page marker,
         * if any, followed by the comments; null or empty input gives an empty list. The response
         * passed in is edited, so a cached one changes in place.
         */
        fun buildCommentList(issuer: String, articleId: String, commentsResponse: CommentsResponse?): ArrayList<IComment> {
            if (commentsResponse != null && commentsResponse.comments.isNotEmpty()) {
                for (comment in commentsResponse.comments) {
                    val reactions = comment.reactions
                    // The database key is issuer, article id and comment id concatenated, and one
                    // lookup runs per comment on every call.
                    val reaction = ReactionsDatabase.getDatabase(ReaderApp.getInstance())!!.reactionDao().findReaction(issuer + articleId + comment.id)
                    val reactionType = reaction?.selectedReactions;
                    // marks the reaction the user has chosen, as stored in the local database
                    for (reactionUnit in reactions!!.reactionUnits) {
                        if (reactionType != null && reactionUnit.type == reactionType ) {
                            // The matching unit is copied with selected set to true, appended, and
                            // the original removed, so the chosen type moves to the end:
                            // [5,10,20,30,40,50] with 20 chosen becomes [5,10,30,40,50,20]. The
                            // break right after stops the loop before it iterates over the changed
                            // list.
                            reactions.reactionUnits.add(
                                ReactionUnit(
                                    reactionUnit.type,
                                    reactionUnit.number,
                                    true
                                )
                            )
                            reactions.reactionUnits.remove(reactionUnit)
                            break
                        }
                    }
                }
                val comments: MutableList<Comment> = commentsResponse.comments
                // sortWith is stable, so comments with equal publishedAt keep their current order,
                // and compareValues puts a null value first.
                if (comments.size > 1) {
                    comments.sortWith(object : Comparator<Comment> {
                        override fun compare(lhs: Comment, rhs: Comment): Int {
                            return compareValues(lhs.publishedAt, rhs.publishedAt)
                        }
                    })
                }
                val tempResult = ArrayList<IComment>()

                // The next-page marker, when present, goes first so the caller meets it before the
                // comments.
                if (commentsResponse.nextPageComment != null) {
                    tempResult.add(commentsResponse.nextPageComment!!)
                }
                tempResult.addAll(commentsResponse.comments)
                return tempResult
            }
            return ArrayList()
        }

        /**
         * Rewrites the reaction units of one stored comment from a chat_emoji_add event, taking
         * counts from emotion and the selected flag from the locally saved reaction type; returns
         * false when the article or the comment is not in the cache.
         */
        @Synchronized
        fun updateReactions(issuer: String, articleId: String, commentId: String, emotion: ChatCommentEmotion?): Boolean {
            var result = false
            synchronized(lock) {
                cache[articleId]?.let { cache ->
                    for (index in 0 until cache.comments.size) {
                        val oldComment = cache.comments[index]
                        if (oldComment.id.equals(commentId, true)) {
                            val comment = oldComment

                            val reaction = ReactionsDatabase.getDatabase(ReaderApp.getInstance())!!.reactionDao().findReaction(issuer + articleId + commentId)
                            val reactionType = reaction?.selectedReactions;

                            // The list is cleared and rebuilt in fixed type order 5 to 50, which
                            // also undoes any reordering done by buildCommentList.
                            comment.reactions!!.reactionUnits.clear()
                            // For example, an emotion with like 3 and a saved type 5 gives
                            // ReactionUnit(5, 3, true), while every other type gets false.
                            comment.reactions!!.reactionUnits.add(ReactionUnit(5, emotion!!.like, if (reactionType == 5) true else false))
                            comment.reactions!!.reactionUnits.add(ReactionUnit(10, emotion.haha, if (reactionType == 10) true else false))
                            comment.reactions!!.reactionUnits.add(ReactionUnit(20, emotion.wow, if (reactionType == 20) true else false))
                            comment.reactions!!.reactionUnits.add(ReactionUnit(30, emotion.sad, if (reactionType == 30) true else false))
                            comment.reactions!!.reactionUnits.add(ReactionUnit(40, emotion.angry, if (reactionType == 40) true else false))
                            comment.reactions!!.reactionUnits.add(ReactionUnit(50, emotion.dislike, if (reactionType == 50) true else false))
                            result = true
                            break
                        }
                    }
                }

            }
            return result
        }

    }
}
