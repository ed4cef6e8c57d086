/*
 * Makes and fills the row of six reaction counters. create adds one ReactionUnit per entry of
 * TYPES, in map order and all at zero. register then reads a JSON object keyed by reaction name
 * and overwrites the counts of the units it finds. parseReactions chains both for the "reactions"
 * object inside an article's extra JSON. Any parse failure ends quietly, either leaving the counts
 * as they were or returning null.
 */
package com

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem
import ru.belrolia.reader4.data.reaction.ReactionUnit

/**
 * Builds the reactions row of an article or comment: six reaction types (5 like, 10 haha, 20 wow,
 * 30 sad, 40 angry, 50 dislike), counted from a reactions JSON object such as
 * {"like": 3, "wow": 1}.
 */
object ReactionsFactory {

    /**
     * A linked map, so create adds the units in this order and register can turn a unit's type
     * back into its name.
     */
    private val TYPES = linkedMapOf("like" to 5, "haha" to 10, "wow" to 20, "sad" to 30, "angry" to 40, "dislike" to 50)

    /**
     * All six units, at zero and not selected.
     */
    fun create(articleId: String, issuer: String, url: String?): ReactionsBodyItem {
        val item = ReactionsBodyItem(articleId, issuer, url)
        for (type in TYPES.values) {
            item.reactionUnits.add(ReactionUnit(type, 0, false))
        }
        return item
    }

    /**
     * Sets the unit counts from the reactions JSON; names that are not reaction types, and a JSON
     * that is not an object, change nothing.
     */
    fun register(reactionsJson: String?, item: ReactionsBodyItem) {
        if (reactionsJson.isNullOrEmpty()) return
        val json = try {
            JsonParser.parseString(reactionsJson)
        } catch (e: Exception) {
            return
        }
        if (json.isJsonObject) register(json.asJsonObject, item)
    }

    private fun register(json: JsonObject, item: ReactionsBodyItem) {
        for (unit in item.reactionUnits) {
            // Finds the name for the unit's type; every unit made by create has one.
            val name = TYPES.entries.first { it.value == unit.type }.key
            val count = json[name]
            // A missing key or a JSON null keeps the current count, and a text such as "many" that
            // is not a number sets it to 0.
            if (count != null && count.isJsonPrimitive) {
                unit.number = try {
                    count.asInt
                } catch (e: NumberFormatException) {
                    0
                }
            }
        }
    }

    /**
     * The reactions under "reactions" of an article's extra JSON; null when there are none.
     */
    fun parseReactions(extraJson: String?): ReactionsBodyItem? {
        if (extraJson.isNullOrEmpty()) return null
        val extra = try {
            JsonParser.parseString(extraJson)
        } catch (e: Exception) {
            return null
        }
        if (!extra.isJsonObject) return null
        val reactions = extra.asJsonObject["reactions"]
        if (reactions == null || !reactions.isJsonObject) return null
        val item = create("", "", null)
        register(reactions.asJsonObject, item)
        return item
    }
}
