/*
 * Marker IArticle with no state: equals treats any two instances of this class as equal and any
 * other type or null as unequal, hashCode is the class's own hash, and toString is a fixed string.
 */
package ru.belrolia.reader5.data.news;

import kotlin.jvm.internal.Intrinsics;

import ru.belrolia.reader4.data.article.IArticle;

public final class StubBigItemNewsList implements IArticle {

    public static final int $stable = 0;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Class otherClass = null;
        if (other != null) {
            otherClass = other.getClass();
        }
        return Intrinsics.areEqual(StubBigItemNewsList.class, otherClass);
    }

    @Override
    public int hashCode() {
        return StubBigItemNewsList.class.hashCode();
    }

    @Override
    public String toString() {
        return "StubBigItemNewsList()";
    }
}
