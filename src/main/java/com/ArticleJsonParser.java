/*
 * Copies optional fields from Gson JSON into an article, and reads one flag from raw JSON text.
 * applyJsonFields sets the supplemented flag and the commenting settings in place, while
 * parseIsImportant turns every failure into false. Both methods are synchronized, so calls through
 * the shared INSTANCE run one at a time.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ru.belrolia.reader4.data.article.ArticleFull;

public final class ArticleJsonParser {
    public static final ArticleJsonParser INSTANCE = new ArticleJsonParser();

    public final synchronized void applyJsonFields(JsonObject json, ArticleFull article) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(article, "article");
        // A missing key, a JSON null, a non-primitive value or a conversion exception leaves
        // mIsSupplemented as it was.
        if (json.has("isSupplemented")) {
            JsonElement jsonElement2 = json.get("isSupplemented");
            if (jsonElement2.isJsonPrimitive()) {
                try {
                    article.mIsSupplemented = jsonElement2.getAsBoolean();
                } catch (Exception e) {
                }
            }
        }
        // The commenting fields are applied only when all three keys exist and all three values
        // are primitives. Otherwise the method returns without touching them.
        if (json.has("isCommentingEnabled") && json.has("commentingTtl") && json.has("commentingExpiresAt")) {
            JsonElement jsonElement3 = json.get("commentingExpiresAt");
            if (jsonElement3.isJsonPrimitive()) {
                JsonElement jsonElement4 = json.get("commentingTtl");
                if (!jsonElement4.isJsonPrimitive()) {
                    return;
                }
                JsonElement jsonElement5 = json.get("isCommentingEnabled");
                if (!jsonElement5.isJsonPrimitive()) {
                    return;
                }
                try {
                    // The setters run in this order. If the long conversion of commentingExpiresAt
                    // throws, the enabled flag has already been set, but the expiry and TTL keep
                    // their old values.
                    article.setIsCommentingEnabled(jsonElement5.getAsBoolean());
                    article.setCommentingExpiresAt(jsonElement3.getAsLong());
                    article.setCommentingTtl(jsonElement4.getAsLong());
                } catch (Exception e2) {
                }
            } else {
                return;
            }
        }
    }

    public final synchronized boolean parseIsImportant(String str) {
        JsonElement jsonElementParseString;
        boolean z = false;
        // Null or empty text, unparsable text, a non-object root, a missing key, a non-primitive
        // value and a failed boolean conversion all yield false.
        if (str == null || str.length() == 0) {
            return false;
        }
        try {
            jsonElementParseString = JsonParser.parseString(str);
            Intrinsics.checkNotNullExpressionValue(jsonElementParseString, "parseString(jsonString)");
        } catch (Throwable th) {
            return false;
        }
        if (!jsonElementParseString.isJsonObject()) {
            return false;
        }
        JsonObject asJsonObject = jsonElementParseString.getAsJsonObject();
        if (!asJsonObject.has("isImportant")) {
            return false;
        }
        JsonElement jsonElement = asJsonObject.get("isImportant");
        if (!jsonElement.isJsonPrimitive()) {
            return false;
        }
        try {
            z = jsonElement.getAsBoolean();
        } catch (Exception e) {
        }
        return z;
    }
}
