/*
 * Builds one external body item from Gson JSON according to its subtype. Three social subtypes go
 * to their own parsers. A youtube item is built here from its data object, and any other subtype
 * becomes a generic item carrying a URL. The method returns null when required data is missing.
 * parse is synchronized on the shared instance, so concurrent parses run one at a time.
 */
package com;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.body.ExternalBaseBodyItem;
import ru.belrolia.reader4.data.article.body.ExternalYoutubeBodyItem;

public final class ExternalParser {
    public static final ExternalParser instance = new ExternalParser();

    /**
     * The "external" body item, told apart by "subtype": "twitter", "instagram" and "vkontakte"
     * posts (their data under "twitterData", "instagramData", "vkontakteData"), a "youtube" video
     * ("youtubeData" with "id" and "url"), and any other embed with "url" and an optional
     * "poster".
     */
    public final synchronized ExternalBaseBodyItem parse(JsonObject json) {
        // A missing or non-primitive subtype gives null, which matches no named case and falls
        // through to the generic branch, where it is stored as a null subtype.
        String subtype = getString(json, "subtype");
        if ("twitter".equals(subtype)) return TwitterBodyParser.INSTANCE.parseTwitterBody(json);
        if ("instagram".equals(subtype)) return InstagramBodyParser.instance.parseInstagramItem(json);
        if ("vkontakte".equals(subtype)) return VkBodyParser.instance.parse(json);
        if ("youtube".equals(subtype)) {
            // A youtube item without a youtubeData object, or with an empty id, yields null and
            // never falls back to the generic URL branch.
            if (!json.has("youtubeData") || !json.get("youtubeData").isJsonObject()) return null;
            JsonObject youtubeData = json.get("youtubeData").getAsJsonObject();
            String id = getString(youtubeData, "id");
            if (TextUtils.isEmpty(id)) return null;
            // Only the id is required; the url may be null.
            ExternalYoutubeBodyItem youtube = new ExternalYoutubeBodyItem(id, getString(youtubeData, "url"));
            youtube.setSubType(subtype);
            return youtube;
        }

        String url = getString(json, "url");
        // A null or empty url rejects the item, whatever the subtype.
        if (TextUtils.isEmpty(url)) return null;
        ExternalBaseBodyItem item = new ExternalBaseBodyItem();
        item.setUrl(url);
        item.setSubType(subtype);
        if (json.has("poster") && json.get("poster").isJsonObject()) {
            // A poster that is not an object is skipped, and the item is still returned.
            JsonObjectFiller.fill(json.get("poster").getAsJsonObject(), item);
        }
        return item;
    }

    private static String getString(JsonObject json, String key) {
        if (!json.has(key)) return null;
        JsonElement element = json.get(key);
        return element.isJsonPrimitive() ? element.getAsString() : null;
    }
}
