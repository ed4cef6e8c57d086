/*
 * Turns a comments JSON object into a CommentsResponse through Gson, keeping defaults when fields
 * are missing or have the wrong JSON type. It reads the next-page query arguments and works out
 * from the meta object whether commenting is enabled. It builds the response from those two
 * values, then appends every object in the messages array as a Comment. A comment without
 * reactions is given an empty one, and the comment's reactions carry its own id as the article id.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import ru.belrolia.reader4.data.comment.Comment;
import ru.belrolia.reader4.data.comment.CommentsResponse;
import ru.belrolia.reader4.data.comment.NextPageComment;

public final class CommentsResponseDeserializer implements JsonDeserializer<CommentsResponse> {

    @Override
    public CommentsResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        NextPageComment lNextPage = null;
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");

        JsonObject lJsonObj = json.getAsJsonObject();

        // Commenting counts as disabled unless the meta object says otherwise.
        boolean isCommentingOpen = true, isCommentsEnabled = false;

        // A next-page value is kept only when nextUrlQueryArgs is a JSON object; otherwise it
        // stays null.
        if (lJsonObj.has("nextUrlQueryArgs")) {
            JsonElement lJsonEl = lJsonObj.get("nextUrlQueryArgs");
            if (lJsonEl.isJsonObject()) {
                lNextPage = context.deserialize(lJsonEl, NextPageComment.class);
            }
        }

        if (lJsonObj.has("isCommentingOpen")) {
            JsonElement lJsonEl = lJsonObj.get("isCommentingOpen");
            if (lJsonEl.isJsonPrimitive()) {
                isCommentingOpen = lJsonEl.getAsBoolean();
            }
        }

        if (lJsonObj.has("meta")) {
            JsonElement lJsonEl = lJsonObj.get("meta");
            if (lJsonEl.isJsonObject()) {
                JsonObject lJsonObj1 = lJsonEl.getAsJsonObject();

                // An expiry timestamp takes precedence, and the isCommentingEnabled flag is read
                // only when commentingExpiresAt is absent.
                if (lJsonObj1.has("commentingExpiresAt")) {
                    JsonElement lJsonEl1 = lJsonObj1.get("commentingExpiresAt");
                    if (lJsonEl1.isJsonPrimitive()) {
                        // The comparison is in whole seconds: expiresAt 1000 against a clock of
                        // 999,800 ms gives currentTS 999 and a difference of 1, which enables
                        // commenting, while expiresAt equal to or below currentTS disables it.
                        long currentTS = System.currentTimeMillis() / 1000;
                        long lExpiresAt = lJsonEl1.getAsLong();
                        isCommentsEnabled = lExpiresAt - currentTS > 0;
                    }
                } else if (lJsonObj1.has("isCommentingEnabled")) {
                    JsonElement lJsonEl1 = lJsonObj1.get("isCommentingEnabled");
                    if (lJsonEl1.isJsonPrimitive()) {
                        isCommentsEnabled = lJsonEl1.getAsBoolean();
                    }
                }
            }
        }


        // The response is created before any comment is parsed, and comments are then added to its
        // own list.
        CommentsResponse lResponse = new CommentsResponse(lNextPage, isCommentsEnabled);

        if (lJsonObj.has("messages")) {
            JsonElement lJsonEl = lJsonObj.get("messages");
            if (lJsonEl.isJsonArray()) {
                for (Object obj : lJsonEl.getAsJsonArray()) {
                    // Kotlin's check throws NullPointerException if the array yields a null
                    // element.
                    Intrinsics.checkNotNullExpressionValue(obj, "jsonEl.asJsonArray");
                    JsonElement lJsonEl1 = (JsonElement) obj;
                    // Entries that are not objects, such as strings or JSON nulls, are skipped.
                    if (lJsonEl1.isJsonObject()) {
                        Comment lComment = context.deserialize(lJsonEl1, Comment.class);
                        // A comment without reactions gets an empty one from ReactionsFactory, so
                        // the next block can tag it with the comment id.
                        if (lComment.getReactions() == null) {
                            lComment.setReactions(ReactionsFactory.INSTANCE.create("", "", ""));
                        }
                        if (lComment.getReactions() != null) {
                            lComment.getReactions().setArticleId(lComment.getId());
                        }
                        lResponse.getComments().add(lComment);
                    }

                }
            }
        }

        return lResponse;
    }
}
