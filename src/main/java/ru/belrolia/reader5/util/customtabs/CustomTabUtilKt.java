package ru.belrolia.reader5.util.customtabs;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens a URL in a Custom Tab, falling back to the in-app web view.
 */
public final class CustomTabUtilKt {
    /**
     * A null parent fails at once with the Kotlin null check; a null or malformed uri is passed
     * straight to Uri.parse.
     */
    public static final void openUrlInCustomTab(final String uri, Activity parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        final CustomTabsIntent customTab = new CustomTabsIntent.Builder().build();
        Intrinsics.checkNotNullExpressionValue(customTab, "Builder().build()");
        CustomTabActivityHelper.openCustomTab(parent, customTab, Uri.parse(uri), new WebviewFallback());
    }
}
