/*
 * Turns one tag JSON object into a TagItem, through a shared stateless instance in INSTANCE. An id
 * or title that is missing, not a primitive or empty makes parseTag return null, so callers must
 * skip null results.
 */
package com;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.TagItem;

public final class TagItemParser {
    public static final TagItemParser INSTANCE = new TagItemParser();

    /**
     * One member of "lists": "id" and "title" are required, "url" is the tag's link and a "type"
     * of "supertag" marks a super tag (type 20). The locale is not read: titles come as plain
     * strings.
     */
    public final synchronized TagItem parseTag(JsonObject json, String issuer, String defaultLocale) {
        String id = getString(json, "id");
        String title = getString(json, "title");
        // For example {"id":"7"} with no title returns null here.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(title)) return null;

        TagItem tagItem = new TagItem(issuer, id, title, getString(json, "url"));
        if ("supertag".equals(getString(json, "type"))) {
            tagItem.setType(20);
        }
        return tagItem;
    }

    private static String getString(JsonObject json, String key) {
        if (!json.has(key)) return null;
        JsonElement element = json.get(key);
        // Arrays, objects and JSON null all read as absent; numbers and booleans come back as
        // text, so an id of 7 gives "7".
        return element.isJsonPrimitive() ? element.getAsString() : null;
    }
}
