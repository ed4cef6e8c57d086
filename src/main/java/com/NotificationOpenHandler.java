/*
 * A OneSignal callback that routes a tapped push by its additional data. optString gives an empty
 * string for a missing key, so absent fields never throw here.
 */
package com;

import android.content.Intent;
import android.text.TextUtils;

import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import ru.belrolia.reader5.activity.MainActivity;
import ru.belrolia.reader5.activity.SplashActivity;

/**
 * Opens the app when a push is tapped: an article push (type "article" with id and issuer) opens
 * that article on the main screen, any other push opens the app from its start screen.
 */
public class NotificationOpenHandler implements OneSignal.OSNotificationOpenedHandler {

    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
        JSONObject data = result.getNotification().getAdditionalData();
        // All three checks must pass: type "article" in any letter case, plus a non-empty id and
        // issuer. For example, type "Article" with no issuer falls through to the splash screen.
        if (data != null && "article".equalsIgnoreCase(data.optString("type"))
                && !TextUtils.isEmpty(data.optString("id")) && !TextUtils.isEmpty(data.optString("issuer"))) {
            // NEW_TASK lets the activity start from this callback outside any activity. CLEAR_TOP
            // reuses an existing MainActivity and closes the screens above it. url and publishedAt
            // are passed even when empty.
            new OpenActivityEvent.ActivityIntentBuilder(MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putBoolean("isFromWidget", true)
                    .putString("ArticleId", data.optString("id"))
                    .putString("Issuer", data.optString("issuer"))
                    .putString("Url", data.optString("url"))
                    .putString("PublishedAt", data.optString("publishedAt"))
                    .putString("Title", result.getNotification().getTitle())
                    .putBoolean("isArticleLoaded", false)
                    .build()
                    .run();
        } else {
            new OpenActivityEvent.ActivityIntentBuilder(SplashActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .build()
                    .run();
        }
    }
}
