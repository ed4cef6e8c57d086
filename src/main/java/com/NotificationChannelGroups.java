/*
 * Static factory that creates a NotificationChannelGroup from an id and a display name.
 */
package com;

import android.app.NotificationChannelGroup;

public abstract class NotificationChannelGroups {
    public static NotificationChannelGroup createGroup(String id, CharSequence name) {
        return new NotificationChannelGroup(id, name);
    }
}
