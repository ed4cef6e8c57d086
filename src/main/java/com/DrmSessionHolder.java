package com;

import com.google.android.exoplayer2.drm.DrmSessionManager;

/**
 * Calling init() forces class initialisation, which runs the static block below.
 */
public abstract class DrmSessionHolder {

    // loads the empty DRM session reference when this class is initialised
    static {
        // The local variable is unused, but reading the field still makes the JVM load and
        // initialise DrmSessionReference.
        DrmSessionManager.DrmSessionReference reference = DrmSessionManager.DrmSessionReference.EMPTY;
    }

    public static void init() {}
}
