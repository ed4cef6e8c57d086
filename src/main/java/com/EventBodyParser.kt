/*
 * Reads the optional "event" object of an article body JSON into an EventBodyItem, and returns
 * null whenever any required piece is missing, of the wrong JSON type or empty. The event needs a
 * non-empty string title and a startAt that parses as a long. A "location" object may be absent,
 * but if it is present it must carry a non-empty title. Its "geo" object is also optional, but
 * when present all four of its fields must be non-empty primitives. A single bad nested field
 * rejects the whole event, not just the location.
 */
package com

import android.text.TextUtils
import com.google.gson.JsonObject
import ru.belrolia.reader4.data.article.body.EventBodyItem
import ru.belrolia.reader4.data.article.body.LocItem

/**
 * parseEvent is synchronized on this singleton, so concurrent callers run it one at a time.
 */
object EventBodyParser {

    @Synchronized
    fun parseEvent(json: JsonObject): EventBodyItem? {
        // This stays null until the last step, so each early return below returns null.
        var eventBodyItem: EventBodyItem? = null
        if (json.has("event")) {
            val eventJsonElement = json["event"]
            if (eventJsonElement.isJsonObject) {
                val eventObject = eventJsonElement as JsonObject
                // If either key is missing, no branch builds an item and the method falls through
                // to return null.
                if (eventObject.has("title") && eventObject.has("startAt")) {
                    var eventTitle: String? = null
                    var startAt: Long = 0
                    var eventLocItem: LocItem? = null

                    val elementTitle = eventObject["title"]
                    if (elementTitle.isJsonPrimitive) {
                        eventTitle = elementTitle.asString
                        // TextUtils.isEmpty is true for both null and "", so an empty title
                        // rejects the event.
                        if (TextUtils.isEmpty(eventTitle)) {
                            return eventBodyItem
                        }
                    } else {
                        return eventBodyItem
                    }

                    val startAtJsonElement = eventObject["startAt"]
                    if (startAtJsonElement.isJsonPrimitive) {
                        // asLong parses string primitives as well, so "startAt": "1500" gives
                        // 1500, while "soon" or true throw NumberFormatException and return null.
                        try {
                            startAt = startAtJsonElement.asLong
                        } catch (e: NumberFormatException) {
                            return eventBodyItem
                        }
                    } else {
                        return eventBodyItem
                    }

                    // When "location" is absent, eventLocItem stays null and the event is still
                    // built without a place.
                    if (eventObject.has("location")) {
                        val locationJsonElement = eventObject["location"]
                        if (locationJsonElement.isJsonObject) {
                            val locationObject = locationJsonElement as JsonObject
                            var locationTitle: String? = null
                            var geoName: String? = null
                            var geoUrl: String? = null
                            var geoLatitude: String? = null
                            var geoLongitude: String? = null

                            // Inside a location the title is mandatory; a location without one
                            // rejects the event instead of being dropped.
                            if (locationObject.has("title")) {
                                val locationTitleJsonElement = locationObject["title"]
                                if (locationTitleJsonElement.isJsonPrimitive) {
                                    locationTitle = locationTitleJsonElement.asString
                                    if (TextUtils.isEmpty(locationTitle)) {
                                        return eventBodyItem
                                    }
                                } else {
                                    return eventBodyItem
                                }
                            } else {
                                return eventBodyItem
                            }

                            // Without "geo", the name, url and coordinates stay null and are
                            // passed to LocItem that way.
                            if (locationObject.has("geo")) {
                                val geoJsonElement = locationObject["geo"]
                                if (geoJsonElement.isJsonObject) {
                                    val geoObject = geoJsonElement as JsonObject
                                    // All four keys must be present; for example, a geo object
                                    // without "url" makes the whole parse return null.
                                    if (geoObject.has("name") && geoObject.has("url")
                                        && geoObject.has("latitude") && geoObject.has("longitude")) {
                                        val nameJsonElement = geoObject["name"]
                                        val urlJsonElement = geoObject["url"]
                                        val latitudeJsonElement = geoObject["latitude"]
                                        val longitudeJsonElement = geoObject["longitude"]

                                        if(nameJsonElement.isJsonPrimitive && urlJsonElement.isJsonPrimitive && latitudeJsonElement.isJsonPrimitive
                                            && longitudeJsonElement.isJsonPrimitive) {
                                            geoName = nameJsonElement.asString
                                            geoUrl = urlJsonElement.asString
                                            // Coordinates are kept as strings, so a numeric 55.75
                                            // arrives as "55.75".
                                            geoLatitude = latitudeJsonElement.asString
                                            geoLongitude = longitudeJsonElement.asString

                                            if(TextUtils.isEmpty(geoName) || TextUtils.isEmpty(geoUrl) ||
                                                TextUtils.isEmpty(geoLatitude) || TextUtils.isEmpty(geoLongitude)) {
                                                return eventBodyItem
                                            }
                                        } else {
                                            return eventBodyItem
                                        }
                                    } else {
                                        return eventBodyItem
                                    }
                                } else {
                                    return eventBodyItem
                                }
                            }

                            // The constructor takes the url before the name, which is the reverse
                            // of the order in which they are read above.
                            eventLocItem = LocItem(locationTitle, geoUrl, geoName, geoLatitude, geoLongitude)
                        } else {
                            return eventBodyItem
                        }
                    }

                    // The item is created only after every check has passed, and this is the only
                    // place a non-null result is produced.
                    eventBodyItem = EventBodyItem(eventTitle, startAt, eventLocItem)
                }
            }
        }
        return eventBodyItem
    }

}
