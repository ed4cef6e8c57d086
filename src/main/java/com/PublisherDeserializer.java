/*
 * Turns a Gson JSON object into a Publisher, or returns null when the input lacks the expected
 * shape. deserialize accepts only objects and hands them to parsePublisher, which needs a
 * non-empty primitive title and id, then attaches an optional poster Media and an optional country
 * title. Each helper returns null instead of throwing for a missing key, the wrong element kind or
 * empty text, so callers must treat null as "not a publisher".
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.Publisher;

public final class PublisherDeserializer implements JsonDeserializer {
    @Override
    public Publisher deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        Intrinsics.checkNotNullParameter(jsonElement, "json");
        Intrinsics.checkNotNullParameter(type, "typeOfT");
        Intrinsics.checkNotNullParameter(jsonDeserializationContext, "context");
        if (!jsonElement.isJsonObject()) {
            // Arrays, primitives and JSON null give null here rather than an exception.
            return null;
        }
        return parsePublisher((JsonObject) jsonElement, "", "", "");
    }

    /**
     * Synchronized on this deserializer, so concurrent calls through one instance run one at a
     * time.
     */
    public final synchronized Publisher parsePublisher(JsonObject jsonObject, String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(jsonObject, "json");
        Intrinsics.checkNotNullParameter(str, "pId");
        Intrinsics.checkNotNullParameter(str2, "pIssuer");
        Intrinsics.checkNotNullParameter(str3, "pUrl");
        if (!jsonObject.isJsonObject()) {
            return null;
        }
        // Both title and id keys must be present; title is checked here and id just below, so a
        // missing key returns null before anything is read.
        if (!jsonObject.has("title")) {
            return null;
        }
        if (jsonObject.has("id")) {
            JsonElement jsonElement = jsonObject.get("title");
            if (!jsonElement.isJsonPrimitive()) {
                return null;
            }
            String asString = jsonElement.getAsString();
            // TextUtils.isEmpty is true for both null and "", so an empty title rejects the whole
            // publisher.
            if (TextUtils.isEmpty(asString)) {
                return null;
            }
            JsonElement jsonElement2 = jsonObject.get("id");
            if (!jsonElement2.isJsonPrimitive()) {
                return null;
            }
            String asString2 = jsonElement2.getAsString();
            if (TextUtils.isEmpty(asString2)) {
                return null;
            }
            // A missing or invalid poster does not stop parsing: parseMedia returns null and the
            // publisher is built without media.
            Media parseMedia = parseMedia(jsonObject);
            Intrinsics.checkNotNullExpressionValue(asString2, "id");
            Intrinsics.checkNotNullExpressionValue(asString, "title");
            Publisher publisher3 = new Publisher(asString2, asString);
            if (parseMedia != null) {
                publisher3.setMedia(parseMedia);
            }
            // Sets null when the country block is absent or malformed.
            publisher3.setCountryTitle(parseCountryTitle(jsonObject));
            return publisher3;
        }
        return null;
    }

    /**
     * Reads country.title, so {"country":{"title":"X"}} gives "X"; a missing key, a non-object
     * country, or a title that is not a primitive or is empty gives null.
     */
    public final String parseCountryTitle(JsonObject jsonObject) {
        if (!jsonObject.has("country")) {
            return null;
        }
        JsonElement jsonElement = jsonObject.get("country");
        if (!jsonElement.isJsonObject()) {
            return null;
        }
        JsonObject jsonObject2 = jsonElement.getAsJsonObject();
        Intrinsics.checkNotNullExpressionValue(jsonObject2, "elemCountry.asJsonObject");
        if (!jsonObject2.has("title")) {
            return null;
        }
        JsonElement jsonElement2 = jsonObject2.get("title");
        if (!jsonElement2.isJsonPrimitive()) {
            return null;
        }
        String asString = jsonElement2.getAsString();
        if (TextUtils.isEmpty(asString)) {
            return null;
        }
        return asString;
    }

    /**
     * Builds a Media from poster.url, poster.width and poster.height; all three keys must exist
     * and be primitives, the url must be non-empty and both sizes non-zero, or the result is null.
     */
    public final Media parseMedia(JsonObject jsonObject) {
        Media media;
        if (!jsonObject.has("poster")) {
            return null;
        }
        JsonElement jsonElement = jsonObject.get("poster");
        if (!jsonElement.isJsonObject()) {
            return null;
        }
        JsonObject jsonObject2 = jsonElement.getAsJsonObject();
        Intrinsics.checkNotNullExpressionValue(jsonObject2, "elemPoster.asJsonObject");
        if (!jsonObject2.has("url")) {
            return null;
        }
        if (!jsonObject2.has("width")) {
            return null;
        }
        if (!jsonObject2.has("height")) {
            return null;
        }
        JsonElement jsonElement2 = jsonObject2.get("url");
        JsonElement jsonElement3 = jsonObject2.get("width");
        JsonElement jsonElement4 = jsonObject2.get("height");
        Media media2 = null;
        if (!jsonElement2.isJsonPrimitive()) {
            return null;
        }
        if (!jsonElement3.isJsonPrimitive()) {
            return null;
        }
        if (!jsonElement4.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive asJsonPrimitive = jsonElement3.getAsJsonPrimitive();
        Intrinsics.checkNotNullExpressionValue(asJsonPrimitive, "elemPosterW.asJsonPrimitive");
        JsonPrimitive asJsonPrimitive2 = jsonElement4.getAsJsonPrimitive();
        Intrinsics.checkNotNullExpressionValue(asJsonPrimitive2, "elemPosterH.asJsonPrimitive");
        JsonPrimitive jsonElement5 = jsonElement2.getAsJsonPrimitive();
        Intrinsics.checkNotNullExpressionValue(jsonElement5, "elemPosterUrl.asJsonPrimitive");
        String asString = jsonElement5.getAsString();
        if (TextUtils.isEmpty(asString)) {
            return null;
        }
        // Gson also converts numeric strings here, so "640" works, but a non-numeric value throws
        // NumberFormatException instead of returning null.
        int asInt = asJsonPrimitive.getAsInt();
        int asInt2 = asJsonPrimitive2.getAsInt();
        // Only zero is rejected: width 640 with height 0 gives null, while negative sizes still
        // build a Media.
        if (!TextUtils.isEmpty(asString) && asInt != 0) {
            if (asInt2 != 0) {
                Intrinsics.checkNotNull(asString);
                media = new Media(asString, asInt, asInt2);
                media2 = media;
            }
        }
        return media2;
    }
}
