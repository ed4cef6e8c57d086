/*
 * Builds an AnswerPoll from a JSON answer, then overlays locally stored voting state for it. Both
 * id and text must be non-empty primitives, otherwise parse returns null. The stored state is
 * looked up through ApiEngineHelper with the application instance, keyed by a string built from
 * the issuer, the poll id and the answer id.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.body.AnswerPoll;

public final class AnswerPollParser {

    public static final AnswerPollParser INSTANCE = new AnswerPollParser();

    public final synchronized AnswerPoll parse(JsonObject json, String issuer, String pollId) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(issuer, "issuer");
        Intrinsics.checkNotNullParameter(pollId, "pollId");

        String id;
        if (json.has("id")) {
            JsonElement elementId = json.get("id");
            if (elementId.isJsonPrimitive()) {
                id = elementId.getAsJsonPrimitive().getAsString();
            } else return null;
        } else return null;
        if (TextUtils.isEmpty(id)) return null;

        String text;
        if (json.has("text")) {
            JsonElement elementText = json.get("text");
            if (elementText.isJsonPrimitive()) {
                text = elementText.getAsJsonPrimitive().getAsString();
            } else return null;
        } else return null;
        if (TextUtils.isEmpty(text)) return null;

        Intrinsics.checkNotNullExpressionValue(id, "id");
        Intrinsics.checkNotNullExpressionValue(text, "text");
        AnswerPoll answerPoll = new AnswerPoll(id, text);

        // Plain concatenation with no separator: issuer "mag", pollId "p7" and id "2" give the key
        // "magp72".
        String answerId = issuer + pollId + id;
        // With no stored entry, the answer keeps whatever votes and selection the AnswerPoll
        // constructor sets. Votes and selection are read only once the key is known to exist.
        if (ApiEngineHelper.getInstance().hasPollAnswer(ReaderApp.getInstance(), answerId)) {
            int votes = ApiEngineHelper.getInstance().getPollVotesAnswer(ReaderApp.getInstance(), answerId);
            boolean isSelected = ApiEngineHelper.getInstance().isPollAnswerSelected(ReaderApp.getInstance(), answerId);
            answerPoll.setSelected(isSelected);
            answerPoll.setVotes(votes);
        }

        return answerPoll;
    }
}
