/*
 * Turns one JSON object into an AnswerItem, reading each field defensively so that absent or
 * wrongly typed values fall back to null or false. Only the id is required, and a cover object is
 * handed to MediaParser. Callers share the single INSTANCE, and parse is synchronized on it, so
 * concurrent parses run one at a time.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.AnswerItem;
import ru.belrolia.reader4.data.article.Media;

public final class AnswerItemParser {

    public static final AnswerItemParser INSTANCE = new AnswerItemParser();

    public final synchronized AnswerItem parse(JsonObject json) {
        Intrinsics.checkNotNullParameter(json, "json");

        // Stays null if id is present but not a primitive (JSON null included), so the isEmpty
        // check below rejects that case as well as an empty string.
        String id = null;
        if (json.has("id")) {
            JsonElement elementId = json.get("id");
            if (elementId.isJsonPrimitive()) {
                id = elementId.getAsJsonPrimitive().getAsString();
            }
        } else return null;
        if (TextUtils.isEmpty(id)) return null;

        String text = null;
        if (json.has("text")) {
            JsonElement elementText = json.get("text");
            if (elementText.isJsonPrimitive()) {
                text = elementText.getAsJsonPrimitive().getAsString();
            }
        }

        String annotation = null;
        if (json.has("annotation")) {
            JsonElement elementAnnotation = json.get("annotation");
            if (elementAnnotation.isJsonPrimitive()) {
                annotation = elementAnnotation.getAsJsonPrimitive().getAsString();
            }
        }

        boolean isRight = false;
        if (json.has("isRight")) {
            JsonElement elementIsRight = json.get("isRight");
            if (elementIsRight.isJsonPrimitive()) {
                // Gson reads a string primitive here by parsing its text, so "true" gives true
                // while a number such as 1 gives false.
                isRight = elementIsRight.getAsJsonPrimitive().getAsBoolean();
            }
        }

        Media cover = null;
        if (json.has("cover")) {
            JsonElement elementCover = json.get("cover");
            if (elementCover.isJsonObject()) {
                JsonObject coverObject = elementCover.getAsJsonObject();
                Intrinsics.checkNotNullExpressionValue(coverObject, "elementCover.asJsonObject");
                cover = MediaParser.INSTANCE.parse(coverObject);
            }
        }

        return new AnswerItem(id, text, isRight, annotation, cover);
    }
}
