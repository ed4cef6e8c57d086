/*
 * Reads a quote body item into a QuoteItem of text and an optional author. The text must be a
 * non-empty primitive. The author is read through AuthorJsonParser only when it is an object, and
 * is null otherwise.
 */
package com;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.Author;
import ru.belrolia.reader4.data.article.body.QuoteItem;

public final class QuoteParser {
    public static final QuoteParser instance = new QuoteParser();

    /**
     * The "quote" body item: an object under "quote" with "text" and an optional "author" (read
     * by AuthorJsonParser). Null without text.
     */
    public final synchronized QuoteItem parse(JsonObject json) {
        if (!json.has("quote")) return null;
        JsonElement elementQuote = json.get("quote");
        if (!elementQuote.isJsonObject()) return null;
        JsonObject jsonQuote = elementQuote.getAsJsonObject();

        if (!jsonQuote.has("text")) return null;
        JsonElement elementText = jsonQuote.get("text");
        // A text that is an object, an array or JSON null ends parsing with null instead of
        // throwing from getAsString.
        if (!elementText.isJsonPrimitive()) return null;
        String text = elementText.getAsString();
        if (TextUtils.isEmpty(text)) return null;

        Author author = null;
        if (jsonQuote.has("author") && jsonQuote.get("author").isJsonObject()) {
            author = AuthorJsonParser.INSTANCE.parseAuthor(jsonQuote.get("author").getAsJsonObject());
        }
        return new QuoteItem(text, author);
    }
}
