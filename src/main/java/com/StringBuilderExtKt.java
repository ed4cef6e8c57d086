/*
 * Appends a Unicode code point to a StringBuilder and returns that same builder.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

public abstract class StringBuilderExtKt {
    public static final StringBuilder appendCodePoint(StringBuilder builder, int codePoint) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        // A supplementary code point such as 0x1F600 is written as a surrogate pair, so the length
        // grows by 2. An invalid code point throws IllegalArgumentException.
        StringBuilder insertedCodePoint = builder.appendCodePoint(codePoint);
        Intrinsics.checkNotNullExpressionValue(insertedCodePoint, "appendCodePointX");
        return insertedCodePoint;
    }
}
