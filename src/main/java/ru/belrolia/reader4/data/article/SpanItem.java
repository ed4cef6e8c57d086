/*
 * Feed spacer with no data, so every instance equals every other.
 */
package ru.belrolia.reader4.data.article;

public final class SpanItem implements IArticle {
    public static final int $stable = 0;

    public SpanItem() {
    }

    /**
     * Only the exact class SpanItem matches; a null argument fails the class check.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Class cls = other != null ? other.getClass() : null;
        if (!SpanItem.class.equals(cls)) {
            return false;
        }
        return true;
    }

    /**
     * Fixed per class, matching equals.
     */
    public int hashCode() {
        return SpanItem.class.hashCode();
    }
}
