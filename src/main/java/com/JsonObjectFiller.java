/*
 * Validates the poster's url first and only then writes url, width, height and pointer type into
 * the target, reading each number through a lenient int reader.
 */
package com;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Fills a poster target from a "poster" JSON object: "url" (required), "width", "height" and
 * "pointerType" (1 infographic, 2 video).
 */
public abstract class JsonObjectFiller {

    /**
     * Returns true when the poster cannot be used (no url), false once the target is filled.
     */
    public static boolean fill(JsonObject poster, PosterTarget target) {
        // A rejected poster returns before any setter runs, so the target keeps its previous
        // values.
        if (!poster.has("url")) return true;
        JsonElement elementUrl = poster.get("url");
        if (!elementUrl.isJsonPrimitive()) return true;
        String url = elementUrl.getAsString();
        if (TextUtils.isEmpty(url)) return true;

        target.setPosterUrl(url);
        target.setPosterWidth(getInt(poster, "width"));
        target.setPosterHeight(getInt(poster, "height"));
        target.setPosterPointerType(getInt(poster, "pointerType"));
        return false;
    }

    private static int getInt(JsonObject json, String key) {
        // Missing, null, object or array values give 0, as does text that fails to parse: "800"
        // gives 800, while true gives 0.
        if (!json.has(key)) return 0;
        JsonElement element = json.get(key);
        if (!element.isJsonPrimitive()) return 0;
        try {
            return element.getAsInt();
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
