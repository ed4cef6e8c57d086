/*
 * Turns the poll part of an article body's JSON into a Poll. parse walks down to the "poll"
 * object, requires a non-empty id, then hands each answer object to AnswerPollParser together with
 * the issuer and poll id, keeping only the answers it returns. getString gives null for a missing
 * key and for a non-primitive value, so the title and both image urls may reach the Poll as null.
 */
package com;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.body.AnswerPoll;
import ru.belrolia.reader4.data.article.body.Poll;

public final class PollParser {
    public static final PollParser instance = new PollParser();

    /**
     * The "poll" body item: an object under "poll" with "id", "issuer", "title", "answers" (each
     * read by AnswerPollParser), "coverUrl" and "bgImageUrl". Null without an id or any answer.
     */
    public final synchronized Poll parse(JsonObject json, String articleId) {
        if (!json.has("poll")) return null;
        JsonElement elementPoll = json.get("poll");
        if (!elementPoll.isJsonObject()) return null;
        JsonObject jsonPoll = elementPoll.getAsJsonObject();

        String id = getString(jsonPoll, "id");
        if (TextUtils.isEmpty(id)) return null;
        String issuer = getString(jsonPoll, "issuer");
        // An absent issuer becomes the empty string, so the issuer passed to AnswerPollParser and
        // stored in the Poll is never null.
        if (issuer == null) issuer = "";

        if (!jsonPoll.has("answers")) return null;
        JsonElement elementAnswers = jsonPoll.get("answers");
        if (!elementAnswers.isJsonArray()) return null;
        JsonArray jsonAnswers = elementAnswers.getAsJsonArray();
        ArrayList<AnswerPoll> answers = new ArrayList<>();
        for (int i = 0; i < jsonAnswers.size(); i++) {
            JsonElement elementAnswer = jsonAnswers.get(i);
            // Entries that are not objects are skipped rather than rejecting the poll, so [1,
            // {...}] still yields one answer if that object parses.
            if (elementAnswer.isJsonObject()) {
                AnswerPoll answer = AnswerPollParser.INSTANCE.parse(elementAnswer.getAsJsonObject(), issuer, id);
                if (answer != null) answers.add(answer);
            }
        }
        if (answers.isEmpty()) return null;

        return new Poll(id, getString(jsonPoll, "title"), articleId, issuer, answers,
                getString(jsonPoll, "coverUrl"), getString(jsonPoll, "bgImageUrl"));
    }

    private static String getString(JsonObject json, String key) {
        if (!json.has(key)) return null;
        JsonElement element = json.get(key);
        return element.isJsonPrimitive() ? element.getAsString() : null;
    }
}
