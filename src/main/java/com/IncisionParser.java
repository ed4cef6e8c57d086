/*
 * Parses the "incision" object of article JSON into an Incision of title, body and optional cover.
 * It returns null when that object is missing or is not an object, or when it has no usable body.
 */
package com;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.text.StringsKt;

import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.body.Incision;

public final class IncisionParser {
    /**
     * parseIncision is synchronized, so calls through this shared instance run one at a time.
     */
    public static final IncisionParser instance = new IncisionParser();

    public final synchronized Incision parseIncision(JsonObject json) {
        String str;
        Media media;
        if (!json.has("incision"))
            return null;
        JsonElement elementIncision = json.get("incision");
        if (!elementIncision.isJsonObject())
            return null;
        JsonObject asJsonObject = elementIncision.getAsJsonObject();
        // A missing title, or one that is an object, array or JSON null, becomes an empty string
        // instead of failing the parse.
        if (!asJsonObject.has("title")) {
            str = "";
        } else {
            JsonElement elementTitle = asJsonObject.get("title");
            if (!elementTitle.isJsonPrimitive()) {
                str = "";
            } else {
                String string = elementTitle.getAsJsonPrimitive().getAsString();
                // The raw title string is trimmed before use.
                str = StringsKt.trim((CharSequence) string).toString();
            }
        }
        // The body is the one required part; every check from here down to the empty-text test
        // returns null on failure.
        if (!asJsonObject.has("body"))
            return null;
        JsonElement elementBody = asJsonObject.get("body");
        if (!elementBody.isJsonPrimitive())
            return null;
        String string2 = elementBody.getAsJsonPrimitive().getAsString();
        // An empty body such as "body": "" gives null, but a whitespace-only body such as " "
        // passes, because the body is not trimmed.
        if (TextUtils.isEmpty(string2))
            return null;
        if (!asJsonObject.has("cover")) {
            media = null;
        } else {
            JsonElement elementCover = asJsonObject.get("cover");
            // A cover that is not an object is dropped to null and the incision is kept; an object
            // cover is handed to MediaParser.
            media = !elementCover.isJsonObject() ? null : MediaParser.instance.parse(elementCover.getAsJsonObject());
        }
        // The arguments are passed in the order title, body, cover.
        return new Incision(str, string2, media);
    }
}
