/*
 * Turns a JSON object's "html" field into a BodyItem of type "html". It returns null when the
 * field is absent or is not a primitive.
 */
package com;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.body.BodyItem;

public final class HtmlBodyParser {
    /**
     * parseHtml locks on whichever instance it is called on, so calls made through this shared one
     * run one at a time.
     */
    public static final HtmlBodyParser instance = new HtmlBodyParser();

    public final synchronized BodyItem parseHtml(JsonObject json) {
        // A missing field is logged before null is returned; a non-primitive field returns null
        // without logging.
        if (!json.has("html")) {
            ErrorLogger.Companion.logError();
            return null;
        }
        JsonElement htmlElement = json.get("html");
        // Objects, arrays and JSON null all fail this check.
        if (!htmlElement.isJsonPrimitive()) {
            return null;
        }
        String str = htmlElement.getAsString();
        BodyItem bodyItem = new BodyItem();
        bodyItem.setHtml(str);
        bodyItem.setType("html");
        return bodyItem;
    }
}
