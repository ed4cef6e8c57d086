/*
 * Builds a one-line message from a file, an optional second file and optional text.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;

public abstract class FileMessagesKt {
    public static final String describeFiles(File file, File file2, String str) {
        return buildFileMessage(file, file2, str);
    }

    public static final String buildFileMessage(File file, File file2, String str) {
        // For example, files a and b with text "gone" give "a -> b: gone". A null second file and
        // null text give just "a".
        StringBuilder sb = new StringBuilder(file.toString());
        if (file2 != null) {
            sb.append(" -> " + file2);
        }
        if (str != null) {
            sb.append(": " + str);
        }
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "sb.toString()");
        return sb2;
    }
}
