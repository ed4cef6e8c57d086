/*
 * Static helpers that convert between strings and UTF-8 byte arrays. Both directions use UTF-8, so
 * bytes from toByteArray decode back with toText. Each helper rejects a null receiver through
 * Kotlin's parameter check.
 */
package com;

import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;
import java.nio.charset.Charset;

public abstract class StringBytesKt
{
    public static final byte[] toByteArray(String $this$toByteArray) {
        Intrinsics.checkNotNullParameter($this$toByteArray, "<this>");
        String s = $this$toByteArray;
        Charset charset = Charsets.UTF_8;
        byte[] bytes = s.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return bytes;
    }

    public static final String toText(byte[] $this$toText) {
        Intrinsics.checkNotNullParameter($this$toText, "<this>");
        byte[] bArray = $this$toText;
        return new String(bArray, Charsets.UTF_8);
    }
}
