/*
 * Creates a platform MediaSession, passing the context, tag string and Bundle straight to its
 * constructor.
 */
package com;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;

public abstract class MediaSessionFactory {
    public static MediaSession createMediaSession(Context context, String str, Bundle bundle) {
        return new MediaSession(context, str, bundle);
    }
}
