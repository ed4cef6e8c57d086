/*
 * Builds a headline body item from the "headline" member of a JSON object, which needs a non-empty
 * string title and may carry a "cover" object that MediaParser turns into media. Missing or
 * wrongly shaped parts make it return null rather than throw, and a headline or cover that is not
 * an object is also reported through ErrorLogger. The one shared INSTANCE parses under a lock
 * because the method is synchronized.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.body.HeadlineBodyItem;

public final class HeadlineParser {
    public static final HeadlineParser INSTANCE = new HeadlineParser();

    public final synchronized HeadlineBodyItem parseHeadline(JsonObject jsonObject, String pId, String pIssuer, String pExtra) {
        Media media = null;
        Intrinsics.checkNotNullParameter(jsonObject, "json");
        Intrinsics.checkNotNullParameter(pId, "pId");
        // pExtra is not checked, so it can reach the item as null.
        Intrinsics.checkNotNullParameter(pIssuer, "pIssuer");
        if (!jsonObject.has("headline")) {
            return null;
        }
        JsonElement jsonElement = jsonObject.get("headline");
        if (!jsonElement.isJsonObject()) {
            ErrorLogger.Companion.logError();
            return null;
        }
        JsonObject jsonObject2 = jsonElement.getAsJsonObject();
        if (!jsonObject2.has("title")) {
            return null;
        }
        JsonElement jsonElement2 = jsonObject2.get("title");
        // A title that is an array, object or JSON null gives null without logging.
        if (!jsonElement2.isJsonPrimitive()) {
            return null;
        }
        String asString = jsonElement2.getAsString();
        if (TextUtils.isEmpty(asString)) {
            return null;
        }
        // The cover is optional, so media stays null when it is absent. A cover that is present
        // but is not an object drops the whole headline.
        if (jsonObject2.has("cover")) {
            JsonElement jsonElement3 = jsonObject2.get("cover");
            if (!jsonElement3.isJsonObject()) {
                ErrorLogger.Companion.logError();
                return null;
            }
            MediaParser mediaParser = MediaParser.INSTANCE;
            JsonObject asJsonObject2 = jsonElement3.getAsJsonObject();
            Intrinsics.checkNotNullExpressionValue(asJsonObject2, "elementCover.asJsonObject");
            media = mediaParser.parse(asJsonObject2);
        }
        Media media2 = media;
        Intrinsics.checkNotNullExpressionValue(asString, "title");
        return new HeadlineBodyItem(asString, pId, pIssuer, media2, pExtra);
    }
}
