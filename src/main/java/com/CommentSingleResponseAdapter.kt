/*
 * Gson calls deserialize for a single-comment answer. Each object in messages is read as a Comment
 * by the context and appended in order. A missing or non-array messages field gives an empty list.
 */
package com

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.belrolia.reader4.data.comment.Comment
import ru.belrolia.reader4.data.comment.CommentSingleResponse

/**
 * Builds the answer for one comment from its "messages" array (the comment and the thread around
 * it); elements that are not objects are skipped. There is no further page.
 */
class CommentSingleResponseAdapter : JsonDeserializer<CommentSingleResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CommentSingleResponse {
        val response = CommentSingleResponse(null, true)
        // asJsonObject throws if the root is not a JSON object, which fails the whole parse.
        val messages = json.asJsonObject["messages"]
        if (messages != null && messages.isJsonArray) {
            for (element in messages.asJsonArray) {
                if (element.isJsonObject) {
                    val comment: Comment = context.deserialize(element, Comment::class.java)
                    // Same default as the list answer: every comment carries its reactions.
                    if (comment.reactions == null) {
                        comment.reactions = ReactionsFactory.create("", "", "")
                    }
                    // Each comment's reactions, whether parsed or created, get that comment's id
                    // in their articleId field.
                    comment.reactions!!.articleId = comment.id
                    response.comments.add(comment)
                }
            }
        }
        return response
    }
}
