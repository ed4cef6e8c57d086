/*
 * Turns a date body item into a DateTimeBodyItem, using the type string as the key under which the
 * timestamp is stored.
 */
package com;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.body.DateTimeBodyItem;

public final class FallbackBodyItemParser {
    public static final FallbackBodyItemParser instance = new FallbackBodyItemParser();

    /**
     * The date items "publicationDateTime" (view type 320, shown) and "modificationDateTime" (310,
     * dropped by ArticleFull): unix seconds under the key named by "type". Null when not a number.
     */
    public final synchronized DateTimeBodyItem parse(JsonObject json) {
        // The JSON must carry "type"; when it is absent, get returns null and this line throws
        // NullPointerException.
        String type = json.get("type").getAsString();
        if (!json.has(type)) return null;
        JsonElement elementTime = json.get(type);
        if (!elementTime.isJsonPrimitive()) return null;
        long unixTime;
        try {
            // A non-numeric string throws NumberFormatException here, which ends in a null result.
            unixTime = elementTime.getAsLong();
        } catch (NumberFormatException e) {
            return null;
        }
        // Every type other than publicationDateTime gets 310, not only modificationDateTime.
        return new DateTimeBodyItem(unixTime, "publicationDateTime".equals(type) ? 320 : 310);
    }
}
