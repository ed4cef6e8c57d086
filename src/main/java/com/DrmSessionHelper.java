/*
 * Swaps DRM sessions by acquiring the new one before releasing the old. It does nothing when both
 * are the same object, and it reports that no session can be reused.
 */
package com;

import com.google.android.exoplayer2.drm.DrmSession;

public abstract class DrmSessionHelper {
    public static void replaceSession(DrmSession oldSession, DrmSession newSession) {
        // Covers the same session and the both-null case, leaving acquire and release counts
        // untouched.
        if (oldSession == newSession) {
            return;
        }
        if (newSession != null) {
            newSession.acquire(null);
        }
        if (oldSession != null) {
            oldSession.release(null);
        }
    }

    public static boolean canReuseSession(DrmSession oldSession) {
        return false;
    }
}
