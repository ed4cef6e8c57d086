/*
 * Turns a Gson JsonObject into an Author. A non-empty primitive displayName is required, and
 * without one the result is null. Position and avatar are optional, and the avatar is parsed by
 * MediaParser only when it is a JSON object. Unusable optional fields become null rather than
 * rejecting the author.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.Author;
import ru.belrolia.reader4.data.article.Media;

public final class AuthorJsonParser {

    public static final AuthorJsonParser INSTANCE = new AuthorJsonParser();

    /**
     * Synchronized on the shared INSTANCE, so calls from different threads run one at a time. For
     * example, {"displayName":""} or {"displayName":null} yields null, while {"displayName":"A"}
     * yields an Author with null position and avatar.
     */
    public final synchronized Author parseAuthor(JsonObject json) {
        Intrinsics.checkNotNullParameter(json, "json");

        // Если не имеем DISPLAY_NAME, то фу
        if (!json.has("displayName")) {
            return null;
        }

        final JsonElement elementName = json.get("displayName");
        if (!elementName.isJsonPrimitive()) {
            return null;
        }
        final String displayName = elementName.getAsJsonPrimitive().getAsString();
        if (TextUtils.isEmpty(displayName)) {
            return null;
        }

        // A missing, non-primitive or empty position stays null and does not reject the author.
        String position = null;
        if (json.has("position")) {
            final JsonElement elementPosition = json.get("position");
            if (elementPosition.isJsonPrimitive()) {
                final String pos = elementPosition.getAsJsonPrimitive().getAsString();
                if (!TextUtils.isEmpty(pos)) {
                    position = pos;
                }
            }
        }

        // Only an object-valued avatar is passed to MediaParser, and whatever it returns becomes
        // the avatar.
        Media avatar = null;
        if (json.has("avatar")) {
            final JsonElement elementCover = json.get("avatar");
            if (elementCover.isJsonObject()) {
                MediaParser mediaParser = MediaParser.INSTANCE;
                JsonObject coverObject = elementCover.getAsJsonObject();
                Intrinsics.checkNotNullExpressionValue(coverObject, "elementCover.asJsonObject");
                avatar = mediaParser.parse(coverObject);
            }
        }

        // Все ок
        return new Author(displayName, position, avatar);
    }
}
