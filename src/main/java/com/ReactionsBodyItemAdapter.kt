/*
 * A Gson deserializer that builds an empty reactions item and lets ReactionsFactory fill its units
 * from the JSON.
 */
package com

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem

/**
 * Reads the "reactions" object of a chat message, such as {"like": 3, "wow": 1}, into all six
 * reaction units; the ids are left empty for the caller to fill in.
 */
class ReactionsBodyItemAdapter : JsonDeserializer<ReactionsBodyItem> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ReactionsBodyItem {
        val item = ReactionsFactory.create("", "", "")
        // The element is turned back into a string because register works on raw response text,
        // the same path the reaction tasks use.
        ReactionsFactory.register(json.toString(), item)
        return item
    }
}
