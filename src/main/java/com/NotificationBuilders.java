/*
 * Creates a Notification.Builder for a context and notification channel id; the channel-id
 * constructor needs API level 26 or higher.
 */
package com;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationBuilders {
    public static Notification.Builder createNotificationBuilder(final Context context, final String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
