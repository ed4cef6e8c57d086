/*
 * Turns a Compose UrlAnnotation into an Android URLSpan carrying the same URL string.
 */
package com;

import androidx.compose.ui.text.UrlAnnotation;
import kotlin.jvm.internal.Intrinsics;
import android.text.style.URLSpan;

public abstract class UrlSpanKt {
    public static final URLSpan toUrlSpan(UrlAnnotation urlSource) {
        Intrinsics.checkNotNullParameter(urlSource, "<this>");
        return new URLSpan(urlSource.getUrl());
    }
}
