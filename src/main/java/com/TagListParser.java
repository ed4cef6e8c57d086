/*
 * Builds a TagsBodyItem from the lists array of a JSON object, parsing each object element with
 * TagItemParser and keeping only non-null tags. It returns null for an empty bundle name, a
 * missing, non-array or empty lists value, or when hasOriginalTags reports none, and it sets up
 * tag rows only on success.
 */
package com;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.TagItem;
import ru.belrolia.reader4.data.article.body.TagsBodyItem;

public abstract class TagListParser {

    /**
     * Static and synchronized, so concurrent calls are serialized on the class.
     */
    public static synchronized TagsBodyItem parseTagsBody(final JsonObject pJsonObject, final String pBundleName, final String pDefaultLocale) {
        if (TextUtils.isEmpty(pBundleName)) {
            return null;
        }

        // failfast
        if (!pJsonObject.has("lists")) {
            return null;
        }
        final JsonElement jListsEl = pJsonObject.get("lists");
        // failfast 2
        if (!jListsEl.isJsonArray()) {
            return null;
        }
        final JsonArray listsArr = jListsEl.getAsJsonArray();
        if (listsArr.size() == 0) {
            return null;
        }

        final TagsBodyItem tagsBodyItem = new TagsBodyItem();

        // Elements that are not objects are skipped rather than failing the whole list.
        for (int i = 0; i < listsArr.size(); i++) {
            final JsonElement jTagEl = listsArr.get(i);
            if (!jTagEl.isJsonObject()) {
                continue;
            }
            TagItem tagItem = TagItemParser.INSTANCE.parseTag(jTagEl.getAsJsonObject(), pBundleName, pDefaultLocale);
            if (tagItem != null) {
                tagsBodyItem.addTag(tagItem);
            }
        }

        // failfast end
        if (!tagsBodyItem.hasOriginalTags()) {
            return null;
        }

        tagsBodyItem.setupTagRows();
        return tagsBodyItem;
    }

}
