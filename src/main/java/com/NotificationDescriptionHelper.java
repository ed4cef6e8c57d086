/*
 * Supplies a helper that always returns null as the current content text, whatever adapter and
 * player it is given.
 */
package com;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public abstract class NotificationDescriptionHelper {
    public static CharSequence getCurrentContentText(PlayerNotificationManager.MediaDescriptionAdapter adapter, Player player) {
        return null;
    }
}
