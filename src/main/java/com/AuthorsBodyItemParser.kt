/*
 * Turns the "authors" array of an article JSON object into one ComplexBodyItem holding each parsed
 * author, then tags every Author with its place in that list. It returns null when the key is
 * missing, when the value is not an array, or when no author could be parsed.
 */
package com

import com.google.gson.JsonObject
import ru.belrolia.reader4.data.article.Author
import ru.belrolia.reader4.data.article.IBodyItem
import ru.belrolia.reader4.data.article.body.ComplexBodyItem

object AuthorsBodyItemParser {

    /**
     * Calls from several threads run one at a time, locked on this object.
     */
    @Synchronized
    fun parse(json: JsonObject): IBodyItem? {
        if (!json.has("authors")) {
            return null
        }

        val element = json["authors"]
        if (!element.isJsonArray) {
            return null
        }

        val authorsList = ComplexBodyItem()
        val authorsJsonArray = element.asJsonArray

        // Elements that are not JSON objects, or that AuthorJsonParser turns into null, are
        // skipped, so the list can end up shorter than the array.
        for (pos in 0 until authorsJsonArray.size()) {
            val el = authorsJsonArray[pos]
            if (el.isJsonObject) {
                val author = AuthorJsonParser.INSTANCE.parseAuthor(el.asJsonObject)
                if (author != null) {
                    authorsList.addItem(author)
                }
            }
        }
        // Position in the list of authors: 1 - single, 2 - first, 3 - in the middle, 4 - last
        if (!authorsList.items.isEmpty() && authorsList.items.size == 1) {
            if (authorsList.items[0] is Author) {
                (authorsList.items[0] as Author).inListOfAuthors = 1
            }
        } else {
            // With three authors, index 0 gets 2 as the first, index 1 gets 3 because another item
            // follows it, and index 2 gets 4 as the last.
            var isAnyAuthorFirst = false
            for (index in authorsList.items.indices) {
                if (authorsList.items[index] is Author) {
                    if (!isAnyAuthorFirst) {
                        (authorsList.items[index]
                                as Author).inListOfAuthors = 2
                        isAnyAuthorFirst = true
                    } else if (index + 1 < authorsList.items.size) {
                        (authorsList.items[index]
                                as Author).inListOfAuthors = 3
                    } else if (isAnyAuthorFirst) {
                        (authorsList.items[index]
                                as Author).inListOfAuthors = 4
                    } else {
                        (authorsList.items[index]
                                as Author).inListOfAuthors = 1
                    }
                }
            }
        }

        // An empty list also reaches this point, since the marking loop does nothing for it, and
        // it is reported as null rather than as an empty item.
        return when {
            authorsList.items.isEmpty() -> null
            else -> authorsList
        }
    }
}
