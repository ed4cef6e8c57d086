/*
 * Fills an ArticleFull's origin description from a Gson object. Values are read through getString,
 * which treats missing or non-primitive keys as null.
 */
package com;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.ArticleFull;
import ru.belrolia.reader4.data.article.OriginDesc;

/**
 * Reads the article's "origin" (the original of a translated or reprinted article): "title",
 * "url" and "time".
 */
public final class OriginParser {
    public static final OriginParser INSTANCE = new OriginParser();

    /**
     * Leaves the article without an origin unless title and url are non-empty; a missing time
     * becomes "".
     */
    public final synchronized void parse(JsonObject json, ArticleFull article) {
        String title = getString(json, "title");
        String url = getString(json, "url");
        // Both title and url are required. When either is missing, the article's current origin is
        // left as it was, not cleared.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) return;
        String time = getString(json, "time");
        article.setOriginDescription(new OriginDesc(title, url, time != null ? time : ""));
    }

    private static String getString(JsonObject json, String key) {
        if (!json.has(key)) return null;
        JsonElement element = json.get(key);
        return element.isJsonPrimitive() ? element.getAsString() : null;
    }
}
