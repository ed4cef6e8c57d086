/*
 * Turns the vkontakteData object inside a JSON body element into an ExternalVkBodyItem, or returns
 * null. The url field must be a non-empty primitive, and ExternalItemValidator must not return 1.
 * text, publishedAt and medias are optional and are skipped when absent or of the wrong JSON type.
 * instance is a shared singleton and parse is synchronized, so concurrent calls on it run one at a
 * time.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.body.ExternalMedia;
import ru.belrolia.reader4.data.article.body.ExternalVkBodyItem;

public final class VkBodyParser {
    public static final VkBodyParser instance = new VkBodyParser();

    public final synchronized ExternalVkBodyItem parse(JsonObject json) {
        ExternalVkBodyItem externalVkBodyItem;
        ArrayList<ExternalMedia> arrayList;
        Intrinsics.checkNotNullParameter(json, "json");
        externalVkBodyItem = null;
        // A missing key returns null here; a vkontakteData value that is present but not an object
        // falls through to the final return null.
        if (!json.has("vkontakteData")) {
            return null;
        }
        JsonElement jsonElement = json.get("vkontakteData");
        if (jsonElement.isJsonObject()) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            if (!asJsonObject.has("url")) {
                return null;
            }
            JsonElement jsonElement2 = asJsonObject.get("url");
            if (!jsonElement2.isJsonPrimitive()) {
                return null;
            }
            String asString = jsonElement2.getAsString();
            // TextUtils.isEmpty treats both null and the empty string as a missing url.
            if (TextUtils.isEmpty(asString)) {
                return null;
            }
            ExternalVkBodyItem externalVkBodyItem2 = new ExternalVkBodyItem(asString);
            // If validate returns 1, the whole item is discarded.
            if (ExternalItemValidator.validate(asJsonObject, externalVkBodyItem2) == 1) {
                return null;
            }
            if (asJsonObject.has("text")) {
                JsonElement jsonElement3 = asJsonObject.get("text");
                // A text value that is an object or an array is ignored, and text stays unset.
                if (jsonElement3.isJsonPrimitive()) {
                    externalVkBodyItem2.setText(jsonElement3.getAsJsonPrimitive().getAsString());
                }
            }
            if (asJsonObject.has("publishedAt")) {
                JsonElement jsonElement4 = asJsonObject.get("publishedAt");
                if (jsonElement4.isJsonPrimitive()) {
                    // A non-numeric publishedAt string makes getAsLong throw
                    // NumberFormatException; the trace is printed, publishedAt stays unset and
                    // parsing goes on.
                    try {
                        externalVkBodyItem2.setPublishedAt(jsonElement4.getAsJsonPrimitive().getAsLong());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            ArrayList<ExternalMedia> arrayList2 = new ArrayList<>();
            // A medias value that is not an array is treated the same as a missing one.
            if (asJsonObject.has("medias")) {
                JsonElement jsonElement5 = asJsonObject.get("medias");
                if (jsonElement5.isJsonArray()) {
                    JsonArray asJsonArray = jsonElement5.getAsJsonArray();
                    int size = asJsonArray.size();
                    int i = 0;
                    // Entries that are not objects, or that ExternalMediaParser rejects with null, are
                    // skipped; the remaining entries keep their order.
                    while (i < size) {
                        JsonElement elementMedia = asJsonArray.get(i);
                        if (elementMedia.isJsonObject()) {
                            ExternalMediaParser vkMediaParser = ExternalMediaParser.INSTANCE;
                            JsonObject asJsonObject2 = elementMedia.getAsJsonObject();
                            Intrinsics.checkNotNullExpressionValue(asJsonObject2, "elementMedia.asJsonObject");
                            ExternalMedia parse = vkMediaParser.parse(asJsonObject2);
                            if (parse == null) {
                                arrayList = arrayList2;
                            } else {
                                arrayList = arrayList2;
                                arrayList.add(parse);
                            }
                            i++;
                            arrayList2 = arrayList;
                        } else {
                            arrayList = arrayList2;
                            i++;
                            arrayList2 = arrayList;
                        }
                    }
                }
            }
            ArrayList<ExternalMedia> arrayList3 = arrayList2;
            // medias is set only when at least one entry survived, so an array holding only
            // numbers, or only entries the parser rejects, leaves the item's medias untouched.
            if (!arrayList3.isEmpty()) {
                externalVkBodyItem2.setMedias(arrayList3);
            }
            externalVkBodyItem = externalVkBodyItem2;
            return externalVkBodyItem;
        }
        return null;
    }
}
