/*
 * Reads the lead text from an article JSON object through one shared instance and turns it into a
 * body item, or null.
 */
package com;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.body.LeadBodyItem;

public final class LeadParser {
    public static final LeadParser instance = new LeadParser();

    /**
     * The "lead" body item: its text under "lead"; null when absent, not a primitive or empty.
     */
    public final synchronized LeadBodyItem parse(JsonObject json) {
        if (!json.has("lead")) return null;
        JsonElement elementLead = json.get("lead");
        if (!elementLead.isJsonPrimitive()) return null;
        // A number or boolean primitive is taken as its text, so a lead of 5 becomes "5".
        String lead = elementLead.getAsString();
        if (TextUtils.isEmpty(lead)) return null;
        return new LeadBodyItem(lead);
    }
}
