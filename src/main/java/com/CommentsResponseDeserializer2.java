/*
 * Gson deserializer that builds a CommentsOldResponse from a JSON object. It reads the commenting
 * flag first, then deserializes each object in the comments array as a Comment through the
 * context. Any comment without reactions gets one, its reactions item is tagged with the comment's
 * id, and the comment is appended to the response's list.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import ru.belrolia.reader4.data.article.body.ReactionsBodyItem;
import ru.belrolia.reader4.data.comment.Comment;
import ru.belrolia.reader4.data.comment.CommentsOldResponse;

public final class CommentsResponseDeserializer2 implements JsonDeserializer<CommentsOldResponse> {

    @Override
    public CommentsOldResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        // Gson throws IllegalStateException here when the root element is not a JSON object.
        JsonObject jsonObject = json.getAsJsonObject();

        // The flag is false when the key is missing or its value is not a primitive.
        CommentsOldResponse response = new CommentsOldResponse(jsonObject.has("isCommentingOpen") ?
                jsonObject.get("isCommentingOpen").isJsonPrimitive() ?
                        jsonObject.get("isCommentingOpen").getAsBoolean() : false : false);
        JsonElement jsonEl;
        if (jsonObject.has("comments")) {
            jsonEl = jsonObject.get("comments");
            // A comments value that is not an array leaves the list as the constructor created it.
            if (jsonEl.isJsonArray()) {
                for (JsonElement element : jsonEl.getAsJsonArray()) {
                    Intrinsics.checkNotNullExpressionValue(element, "jsonEl.asJsonArray");
                    JsonElement jsonElDict = element;
                    // Entries that are not objects, such as nulls or numbers, are skipped without
                    // error.
                    if (jsonElDict.isJsonObject()) {
                        Comment parsedComment = (Comment) context.deserialize(jsonElDict, Comment.class);
                        if (parsedComment.getReactions() == null) {
                            // Empty-string reactions ensure that every appended comment carries a
                            // reactions item for the next step.
                            parsedComment.setReactions(ReactionsFactory.INSTANCE.create("", "", ""));
                        }

                        ReactionsBodyItem reactions = parsedComment.getReactions();
                        // Links the reactions item back to its comment, so later code can tell
                        // which comment a reaction belongs to.
                        if (reactions != null) reactions.setArticleId(parsedComment.getId());
                        Intrinsics.checkNotNullExpressionValue(parsedComment, "parsedComment");
                        response.getComments().add(parsedComment);
                    }
                }
            }
        }
        return response;
    }
}
