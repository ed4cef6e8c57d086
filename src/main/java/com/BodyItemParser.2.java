package com;

import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.IBodyItem;

/**
 * Single shared instance; the method is synchronized, so calls are serialized across threads.
 */
public final class BodyItemParser {
    public static final BodyItemParser instance = new BodyItemParser();

    /**
     * Checks the three arguments through a02 and always returns null.
     */
    public final synchronized IBodyItem parseBodyItem(JsonObject json, String pIssuer, String pId) {
        a02.ˉ(json, "json");
        a02.ˉ(pIssuer, "pIssuer");
        a02.ˉ(pId, "pId");
        return null;
    }


}
