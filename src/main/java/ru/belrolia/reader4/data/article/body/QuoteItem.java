/*
 * Pairs a quote text with its Author as a body item whose type tag is the literal "quote" rather
 * than a class name; equality and hash combine the base state with both fields.
 */
package ru.belrolia.reader4.data.article.body;

import java.util.Objects;

import ru.belrolia.reader4.data.article.Author;

public class QuoteItem extends BaseBodyItem {
    private String mQuote;
    private Author mAuthor;

    public QuoteItem() {
        super.mType = "quote";
    }

    /**
     * Runs the no-arg constructor first so the "quote" tag is in place, then stores the text and
     * author as given, nulls included.
     */
    public QuoteItem(String quote, Author author) {
        this();
        this.mQuote = quote;
        this.mAuthor = author;
    }

    public Author getAuthor() {
        return mAuthor;
    }

    @Override
    public int getIntType() {
        return 90;
    }

    public String getQuote() {
        return mQuote;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        QuoteItem quoteItem = (QuoteItem) o;
        return Objects.equals(mQuote, quoteItem.mQuote) &&
                Objects.equals(mAuthor, quoteItem.mAuthor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mQuote, mAuthor);
    }
}
