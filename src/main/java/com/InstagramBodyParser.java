/*
 * Turns an article body JSON object into an Instagram body item. The object must hold an
 * instagramData object with a non-empty url, and the item must pass ExternalItemValidator;
 * otherwise the result is null. After that, a caption text, a location name and a list of media
 * parsed by ExternalMediaParser are each added when present and well-formed.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.body.ExternalInstagramBodyItem;
import ru.belrolia.reader4.data.article.body.ExternalMedia;

public final class InstagramBodyParser {
    /**
     * Shared singleton. Because the parse method is synchronized, callers that use this instance
     * parse one at a time.
     */
    public static final InstagramBodyParser instance = new InstagramBodyParser();

    public final synchronized ExternalInstagramBodyItem parseInstagramItem(JsonObject json) {
        JsonObject jsonInstagramData;
        ExternalInstagramBodyItem response;
        Intrinsics.checkNotNullParameter(json, "json");
        // Each check from here to the url returns null rather than throwing when a key is missing
        // or has the wrong JSON type.
        if (!json.has("instagramData")) {
            return null;
        }
        JsonElement elementInstagramData = json.get("instagramData");
        if (!elementInstagramData.isJsonObject()) {
            return null;
        }

        jsonInstagramData = elementInstagramData.getAsJsonObject();
        if (!jsonInstagramData.has("url")) {
            return null;
        }
        JsonElement elementURL = jsonInstagramData.get("url");
        if (!elementURL.isJsonPrimitive()) {
            return null;
        }
        // getAsString also converts numeric and boolean primitives, so a url of 123 becomes "123".
        // JsonNull is not a primitive and was rejected above.
        String url = elementURL.getAsString();
        // Rejects an empty string, so a url of "" yields null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        response = new ExternalInstagramBodyItem(url);

        // The validator sees both the raw data and the new item. A result of 1 discards the whole
        // item, and any other result continues.
        if (ExternalItemValidator.validate(jsonInstagramData, response) == 1) {
            return null;
        }
        // Optional field: if it is missing or has the wrong shape, the setter is simply not called
        // and parsing goes on.
        if (jsonInstagramData.has("caption")) {
            JsonElement elementCaption = jsonInstagramData.get("caption");
            if (elementCaption.isJsonObject()) {
                JsonObject jsonCaption = elementCaption.getAsJsonObject();
                if (jsonCaption.has("text")) {
                    JsonElement elementText = jsonCaption.get("text");
                    if (elementText.isJsonPrimitive()) {
                        response.setCaptionText(elementText.getAsJsonPrimitive().getAsString());
                    }
                }
            }
        }
        // Optional field handled like the caption: any missing or wrongly typed level just skips
        // the setter.
        if (jsonInstagramData.has("location")) {
            JsonElement elementLocation = jsonInstagramData.get("location");
            if (elementLocation.isJsonObject()) {
                JsonObject jsonLocation = elementLocation.getAsJsonObject();
                if (jsonLocation.has("name")) {
                    JsonElement elementName = jsonLocation.get("name");
                    if (elementName.isJsonPrimitive()) {
                        response.setLocationName(elementName.getAsJsonPrimitive().getAsString());
                    }
                }
            }
        }
        // Entries that are not objects, or that ExternalMediaParser returns as null, are dropped.
        // For example, [{a}, "x", {b}] with both objects valid gives two media.
        ArrayList<ExternalMedia> arrayListAdd = new ArrayList<>();
        if (jsonInstagramData.has("medias")) {
            JsonElement elementMedias = jsonInstagramData.get("medias");
            if (elementMedias.isJsonArray()) {
                JsonArray jsonMedias = elementMedias.getAsJsonArray();
                int nMediaSize = jsonMedias.size();
                for (int i = 0; i < nMediaSize; ++i) {
                    JsonElement elementMedia = jsonMedias.get(i);
                    if (elementMedia.isJsonObject()) {
                        ExternalMedia media = ExternalMediaParser.INSTANCE.parse(elementMedia.getAsJsonObject());
                        if (media != null) {
                            arrayListAdd.add(media);
                        }
                    }
                }
            }
        }
        // setMedias is called only when at least one media survives, so an absent or empty list
        // leaves the item's own default.
        if (!arrayListAdd.isEmpty()) {
            response.setMedias(arrayListAdd);
        }
        return response;
    }
}
