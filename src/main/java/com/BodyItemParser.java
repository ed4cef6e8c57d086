/*
 * Turns article JSON into body items through one shared instance, and both methods are
 * synchronized on it. parse checks json, pId and pIssuer for null (pUrl is not checked) and gives
 * back null. parseBodyItem also checks its arguments but never reads the JSON and builds a
 * comments item from the issuer and id.
 */
package com;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.body.CommentsBodyItem;

public final class BodyItemParser {

    public static final BodyItemParser INSTANCE = new BodyItemParser();
    /**
     * Second name for the same object, so both fields lock on one monitor.
     */
    public static final BodyItemParser instance = INSTANCE;

    public final synchronized IBodyItem parse(final JsonObject json, final String pId, final String pIssuer, final String pUrl) {

        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(pId, "pId");
        Intrinsics.checkNotNullParameter(pIssuer, "pIssuer");

        return null;
    }

    /**
     * Checks the three arguments and returns the article's comments entry.
     */
    public final synchronized IBodyItem parseBodyItem(JsonObject json, String pIssuer, String pId) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(pIssuer, "pIssuer");
        Intrinsics.checkNotNullParameter(pId, "pId");
        // Argument order differs from parse: here the issuer comes before the id.
        return new CommentsBodyItem(pIssuer, pId);
    }
}
