/*
 * Reads a JSON string and copies two optional numeric fields, "photobookSize" and "duration", into
 * an ArticleShort through its setters. Text that fails to parse returns before either setter runs,
 * and parsed JSON that is not an object changes nothing.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ru.belrolia.reader4.data.article.ArticleShort;

public final class ArticleMetadataParser {
    public static final ArticleMetadataParser INSTANCE = new ArticleMetadataParser();

    /**
     * Synchronized on the shared INSTANCE, so concurrent calls through it run one at a time.
     */
    public final synchronized void parseMetadata(String jsonString, ArticleShort articleShort) {
        Intrinsics.checkNotNullParameter(jsonString, "jsonString");
        Intrinsics.checkNotNullParameter(articleShort, "articleShort");
        JsonParser parser = new JsonParser();
        JsonElement parse;
        try {
            parse = parser.parse(jsonString);
            Intrinsics.checkNotNullExpressionValue(parse, "parser.parse(jsonString)");
        } catch (Throwable th) {
            // Any parse failure ends the call here and leaves the article untouched.
            return;
        }
        if (parse.isJsonObject()) {
            JsonObject root = parse.getAsJsonObject();
            // An absent or non-primitive field falls back to 0; for example, {"duration":90} sets
            // the photo book size to 0 and the media duration to 90.
            long photoBookSize = 0;
            if (root.has("photobookSize")) {
                JsonElement photoBookJsonElement = root.get("photobookSize");
                if (photoBookJsonElement.isJsonPrimitive()) {
                    photoBookSize = photoBookJsonElement.getAsLong();
                }
            }
            articleShort.setPhotoBookSize(photoBookSize);
            long duration = 0;
            if (root.has("duration")) {
                JsonElement durationJsonElement = root.get("duration");
                if (durationJsonElement.isJsonPrimitive()) {
                    duration = durationJsonElement.getAsLong();
                }
            }
            articleShort.setMediaDuration(duration);
        }
    }
}
