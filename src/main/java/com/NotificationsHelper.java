/*
 * Returns the NotificationManager's active notifications, typed as a plain Parcelable array.
 */
package com;

import android.app.NotificationManager;
import android.os.Parcelable;

public abstract class NotificationsHelper {
    public static Parcelable[] getActiveNotifications(NotificationManager notificationManager) {
        return notificationManager.getActiveNotifications();
    }
}
