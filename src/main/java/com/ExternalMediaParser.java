/*
 * Builds an ExternalMedia from one JSON object, or returns null when the object lacks what its
 * kind needs. Reading goes in a fixed order: type string, kind code with an external-video
 * refinement, source URL, width and height, then the poster. The poster fills the media object
 * before type, URL and size are set on it. The single shared parse is synchronized on that
 * instance.
 */
package com;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ru.belrolia.reader4.data.article.body.ExternalMedia;

public final class ExternalMediaParser {

    public static final ExternalMediaParser INSTANCE = new ExternalMediaParser();

    public final synchronized ExternalMedia parse(JsonObject json) {

        Intrinsics.checkNotNullParameter(json, "json");

        // type
        if (!json.has("type")) return null;
        JsonElement elementType = json.get("type");
        if (! elementType.isJsonPrimitive()) return null;
        JsonPrimitive primitiveType = elementType.getAsJsonPrimitive();
        String type = primitiveType.getAsString();
        if (TextUtils.isEmpty(type)) return null;

        // media type codes: 10 image, 20 video, 30 audio, 40 gif, 50 external, 60 external video
        int mediaType = 0;

        // The match ignores case, and an unknown type keeps code 0 and parsing goes on. For
        // example "Image" gives 10, while "photo" gives 0.
        if (StringsKt.equals("image", type, true)) mediaType = 10;
        else if (StringsKt.equals("video", type, true)) mediaType = 20;
        else if (StringsKt.equals("audio", type, true)) mediaType = 30;
        else if (StringsKt.equals("gif", type, true)) mediaType = 40;
        else if (StringsKt.equals("external", type, true)) mediaType = 50;
        // Only an external item whose subtype is "video" in any case becomes 60; a missing or
        // non-primitive subtype leaves it at 50.
        if (50 == mediaType) {
            if (json.has("subtype")) {
                JsonElement elementSubType = json.get("subtype");
                if (elementSubType.isJsonPrimitive()) {
                    JsonPrimitive primitiveSubType = elementSubType.getAsJsonPrimitive();
                    if (StringsKt.equals("video", primitiveSubType.getAsString(), true))
                        mediaType = 60;
                }
            }
        }

        // source url
        if (!json.has("sourceUrl")) return null;
        JsonElement elementSourceUrl = json.get("sourceUrl");
        if (!elementSourceUrl.isJsonPrimitive()) return null;
        JsonPrimitive primitiveSourceUrl = elementSourceUrl.getAsJsonPrimitive();
        String sourceUrl = primitiveSourceUrl.getAsString();
        // Every kind needs the URL, so a missing or empty one returns null before any size is
        // read.
        if (TextUtils.isEmpty(sourceUrl)) return null;

        int width = 0;
        int height = 0;
        boolean isParsedWidth = false;
        boolean isParsedHeight = false;

        // width
        if (json.has("width")) {
            JsonElement elemW = json.get("width");
            if (elemW.isJsonPrimitive()) {
                JsonPrimitive primitiveW = elemW.getAsJsonPrimitive();
                try {
                    // On a non-numeric string, getAsInt throws NumberFormatException, which is
                    // caught below so the width stays 0 and counts as unparsed.
                    width = primitiveW.getAsInt();
                    isParsedWidth = true;
                }
                catch (NumberFormatException ex) {
                    width = 0;
                    isParsedWidth = false;
                }
            }
        }

        if (! isParsedWidth) {
            // Images need both dimensions, while other kinds fall back to 0 for a missing or bad
            // value.
            if (10 == mediaType) return null;
        }

        // height
        if (json.has("height")) {
            JsonElement elemH = json.get("height");
            if (elemH.isJsonPrimitive()) {
                JsonPrimitive primitiveH = elemH.getAsJsonPrimitive();
                try {
                    height = primitiveH.getAsInt();
                    isParsedHeight = true;
                }
                catch (NumberFormatException ex) {
                    height = 0;
                    isParsedHeight = false;
                }
            }
        }

        if (! isParsedHeight) {
            if (10 == mediaType) return null;
        }

        ExternalMedia media = new ExternalMedia();

        // poster media
        boolean isPosterParsed = false;
        if (json.has("poster")) {
            JsonElement posterElement = json.get("poster");
            if (posterElement.isJsonObject()) {
                JsonObject posterObject = posterElement.getAsJsonObject();
                // The filler's result is inverted: a false return is what marks the poster as
                // parsed.
                isPosterParsed = !JsonObjectFiller.fill(posterObject, media);
            }
        }

        // Video (20), external video (60) and external (50) need a parsed poster; image, audio,
        // gif and unknown types don't.
        if (20 == mediaType ||
                60 == mediaType ||
                50 == mediaType) {
            if (! isPosterParsed) return null;
        }

        // These four values are set after the poster fill, so they win over anything fill put in
        // the same fields.
        media.setType(mediaType);
        media.setSourceUrl(sourceUrl);
        media.setHeight(height);
        media.setWidth(width);

        return media;
    }
}
