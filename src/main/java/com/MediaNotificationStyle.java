/*
 * Notification style that puts a platform MediaStyle on the notification. It carries over the
 * compact-view action indices and the media session token when they were set through the fluent
 * setters. Both content-view overrides return null, so this style supplies no custom RemoteViews.
 * The setters return this, so calls can be chained before the style is attached to a builder.
 */
package com;

import android.app.Notification;
import android.app.PendingIntent;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

public class MediaNotificationStyle extends NotificationCompat.Style {
    public int[] compactActionIndices;
    public PendingIntent deleteIntent;
    public MediaSessionCompat.Token mediaSessionToken;

    @Override // androidx.core.app.NotificationCompat.Style
    public void apply(androidx.core.app.NotificationBuilderWithBuilderAccessor builder) {
        // Creates a fresh platform MediaStyle on each call, fills it through applyTo and sets it
        // on the wrapped Notification.Builder.
        builder.getBuilder().setStyle(applyTo(new Notification.MediaStyle()));
    }

    @Override // androidx.core.app.NotificationCompat.Style
    public RemoteViews makeContentView(androidx.core.app.NotificationBuilderWithBuilderAccessor notificationBuilderProvider) {
        return null;
    }

    @Override // androidx.core.app.NotificationCompat.Style
    public RemoteViews makeBigContentView(androidx.core.app.NotificationBuilderWithBuilderAccessor notificationBuilderProvider) {
        return null;
    }

    public MediaNotificationStyle() {
        // Null means applyTo skips setShowActionsInCompactView entirely.
        this.compactActionIndices = null;
    }

    public Notification.MediaStyle applyTo(Notification.MediaStyle builder) {
        int[] iArr = this.compactActionIndices;
        if (iArr != null) {
            builder.setShowActionsInCompactView(iArr);
        }
        MediaSessionCompat.Token token = this.mediaSessionToken;
        if (token != null) {
            // getToken returns the wrapped platform token as Object, so it is cast to
            // MediaSession.Token for the platform call.
            builder.setMediaSession((MediaSession.Token) token.getToken());
        }
        return builder;
    }

    public MediaNotificationStyle setDeleteIntent(PendingIntent deleteIntent) {
        this.deleteIntent = deleteIntent;
        return this;
    }

    public MediaNotificationStyle setMediaSessionToken(MediaSessionCompat.Token token) {
        this.mediaSessionToken = token;
        return this;
    }

    /**
     * A varargs call with an existing int[] stores that same array, so later changes to it appear
     * in the next applyTo; e.g. setCompactActionIndices(0, 2) shows actions 0 and 2 in the compact
     * view.
     */
    public MediaNotificationStyle setCompactActionIndices(int... actionIndexes) {
        this.compactActionIndices = actionIndexes;
        return this;
    }

    public MediaNotificationStyle setShowCancelButton(boolean show) {
        return this;
    }
}
