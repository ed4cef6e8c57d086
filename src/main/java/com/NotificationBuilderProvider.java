/*
 * Declares one method through which implementers hand out an Android Notification.Builder.
 */
package com;

import android.app.Notification;

public interface NotificationBuilderProvider {
    Notification.Builder getNotificationBuilder();
}
