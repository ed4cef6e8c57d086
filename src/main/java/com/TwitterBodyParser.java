/*
 * Builds an ExternalTwBodyItem from a JSON object's twitterData block. The url is required; once
 * an item exists, ExternalItemValidator can still reject it, and only after that are the optional
 * text, publishedAt and medias read, each skipped when missing or of the wrong JSON type.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.body.ExternalMedia;
import ru.belrolia.reader4.data.article.body.ExternalTwBodyItem;

public final class TwitterBodyParser {
    public static final TwitterBodyParser INSTANCE = new TwitterBodyParser();

    /**
     * Returns null when twitterData is absent or not an object, when url is absent, not a
     * primitive or empty, or when ExternalItemValidator.validate returns 1. Synchronized on the shared
     * INSTANCE, so calls run one at a time.
     */
    public final synchronized ExternalTwBodyItem parseTwitterBody(JsonObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        if (!json.has("twitterData")) {
            return null;
        }
        JsonElement twDataJsonElement = json.get("twitterData");
        // A twitterData value that is JSON null, a primitive or an array also ends the parse with
        // null.
        if (!twDataJsonElement.isJsonObject()) {
            return null;
        }
        JsonObject jsonTwData = twDataJsonElement.getAsJsonObject();
        if (!jsonTwData.has("url")) {

            return null;
        }
        JsonElement urlElement = jsonTwData.get("url");
        if (!urlElement.isJsonPrimitive()) {

            return null;
        }
        // getAsString also accepts numbers and booleans, returning their text.
        String url = urlElement.getAsString();
        if (TextUtils.isEmpty(url)) {

            return null;
        }
        ExternalTwBodyItem tw = new ExternalTwBodyItem(url);
        if (ExternalItemValidator.validate(jsonTwData, tw) == 1) {
            return null;
        }
        if (jsonTwData.has("text")) {
            JsonElement textElement = jsonTwData.get("text");

            if (textElement.isJsonPrimitive()) {
                tw.setText(textElement.getAsJsonPrimitive().getAsString());
            }
        }
        if (jsonTwData.has("publishedAt")) {
            JsonElement publishedAtElement = jsonTwData.get("publishedAt");

            if (publishedAtElement.isJsonPrimitive()) {
                // A string that is not a number makes getAsLong throw NumberFormatException; the
                // item is then kept without a publish time.
                try {
                    tw.setPublishedAt(publishedAtElement.getAsJsonPrimitive().getAsLong());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        ArrayList<ExternalMedia> medias = new ArrayList<>();

        if (jsonTwData.has("medias")) {
            JsonElement mediasElement = jsonTwData.get("medias");

            if (mediasElement.isJsonArray()) {
                JsonArray mediasArray = mediasElement.getAsJsonArray();

                int len = mediasArray.size();
                for (int i = 0; i < len; i++) {
                    JsonElement elementMedia = mediasArray.get(i);
                    // Entries that are not objects, or that ExternalMediaParser turns into null,
                    // are left out without failing the item.
                    if (elementMedia.isJsonObject()) {
                        ExternalMedia externalMedia = ExternalMediaParser.INSTANCE.parse(elementMedia.getAsJsonObject());
                        if (externalMedia != null) {
                            medias.add(externalMedia);
                        }
                    }
                }
            }
        }

        // An empty list is not set, so an item with no usable media keeps whatever media value
        // ExternalTwBodyItem starts with.
        if (!medias.isEmpty()) {
            tw.setMedias(medias);
        }

        return tw;
    }
}
