/*
 * Kotlin-style helpers for iterables: reading a size only when it is known without iterating, and
 * flattening an iterable of iterables into one list.
 */
package com;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public
abstract class IterableUtilsKt {
    public static final int sizeOrDefault(Iterable $this$sizeOrDefault, int defaultIfNotCollection) {
        Intrinsics.checkNotNullParameter($this$sizeOrDefault, "<this>");
        // Only a Collection reports its size directly; any other iterable yields the caller's
        // default.
        return $this$sizeOrDefault instanceof Collection ? ((Collection) $this$sizeOrDefault).size() : defaultIfNotCollection;
    }

    public static final List flatten(Iterable $this$flatten) {
        Intrinsics.checkNotNullParameter($this$flatten, "<this>");
        List destination$iv = (List) (new ArrayList());

        // Each element must itself be an Iterable, and its items are appended in order, so
        // [[1,2],[3]] becomes [1,2,3].
        for (Object element$iv : $this$flatten) {
            CollectionsKt.addAll(destination$iv, (Iterable) element$iv);
        }

        return destination$iv;
    }
}
