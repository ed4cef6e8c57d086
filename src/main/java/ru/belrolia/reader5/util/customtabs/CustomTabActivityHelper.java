/*
 * One static entry point chooses between a Custom Tab and the caller's fallback, depending on
 * whether the Custom Tabs library finds a browser package that supports the service. Passing null
 * as the fallback makes the call do nothing when no such browser exists.
 */
package ru.belrolia.reader5.util.customtabs;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens a Custom Tab in a browser that offers the Custom Tabs service, or hands the uri to the
 * fallback when no such browser is installed.
 */
public final class CustomTabActivityHelper {

    /**
     * Shows the uri in a Custom Tab; without a Custom Tabs browser the fallback opens it.
     */
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri,
                                     CustomTabFallback fallback) {
        // A null package list lets the library choose among the installed browsers; null comes
        // back when none of them supports the service.
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) {
            if (fallback != null) fallback.openUri(activity, uri);
        } else {
            // Pinning the intent to the chosen package makes launchUrl open in that browser.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    /**
     * Opens the uri when no Custom Tab can be shown.
     */
    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }
}
