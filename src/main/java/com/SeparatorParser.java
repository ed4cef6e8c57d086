/*
 * Reads a separator block's label and publication time from its JSON, falling back to null and 0
 * for anything absent or of the wrong kind.
 */
package com;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.body.SeparatorItem;

public abstract class SeparatorParser {

    /**
     * The "separator" body item: an optional "label" and "publishedAt" (unix seconds).
     */
    public static synchronized SeparatorItem parse(JsonObject json) {
        String label = null;
        if (json.has("label") && json.get("label").isJsonPrimitive()) {
            label = json.get("label").getAsString();
        }
        long publishedAt = 0;
        if (json.has("publishedAt")) {
            JsonElement elementPublishedAt = json.get("publishedAt");
            if (elementPublishedAt.isJsonPrimitive()) {
                try {
                    // A text value such as "soon" throws here and leaves publishedAt at 0, while a
                    // numeric string such as "42" still parses.
                    publishedAt = elementPublishedAt.getAsLong();
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return new SeparatorItem(publishedAt, label);
    }
}
