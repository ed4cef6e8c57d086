/*
 * A Gson deserializer for UrlQueryArgs. It sizes both arrays from the object's member count and
 * fills them in one pass over its entries.
 */
package com;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Map;

import ru.belrolia.reader4.data.general.UrlQueryArgs;

/**
 * Reads query args written in the handshake as one JSON object, {"name": "value", ...}, into the
 * parallel name and value arrays of UrlQueryArgs, in the order given. Values are kept as text; a
 * JSON null gives a null value. Anything that is not an object gives null.
 */
public final class UrlQueryArgsAdapter implements JsonDeserializer<UrlQueryArgs> {

    @Override
    public UrlQueryArgs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null || !json.isJsonObject()) {
            return null;
        }

        JsonObject lJsonObj = json.getAsJsonObject();
        // Both arrays share the index i, so names[k] and values[k] belong to the same entry; an
        // empty object gives two empty arrays.
        String[] names = new String[lJsonObj.size()];
        String[] values = new String[lJsonObj.size()];

        int i = 0;
        for (Map.Entry<String, JsonElement> entry : lJsonObj.entrySet()) {
            names[i] = entry.getKey();
            JsonElement lJsonEl = entry.getValue();
            // A nested array or object gives its JSON text. For example {"a":1,"b":[2]} gives
            // names [a, b] and values ["1", "[2]"].
            values[i] = lJsonEl.isJsonPrimitive() ? lJsonEl.getAsString() : (lJsonEl.isJsonNull() ? null : lJsonEl.toString());
            i++;
        }

        return new UrlQueryArgs(names, values);
    }
}
