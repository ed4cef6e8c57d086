/*
 * Opens an app by its package name.
 */
package com;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens another app by its package name, or its store page when it is not installed.
 */
public final class AppLauncher {

    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            // No launch intent means the package is not installed or has no launcher entry, so a
            // market: link to its store page is built instead.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        // The context may not be an activity, and such a context can only start activities with
        // NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Thrown when no app handles the intent, such as a market link on a device without a
            // store; it is logged and the call returns.
            ErrorLogger.log(e);
        }
    }
}
