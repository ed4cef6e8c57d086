/*
 * Static DRM session event hooks with empty bodies. Each takes a session event listener, an index
 * and a period id, plus a state for acquisition or an exception for errors, and returns without
 * reading any of them. Calling one has no effect, so no listener is notified from here.
 */
package com;

import com.yandex.mobile.ads.impl.nc0;

public abstract class DrmEventCallbacks {
    public static void onDrmKeysLoaded(com.yandex.mobile.ads.exo.drm.f drmSessionEventListener, int index, nc0.b periodId) {
    }

    public static void onDrmSessionAcquired(com.yandex.mobile.ads.exo.drm.f drmSessionEventListener, int index, nc0.b periodId, int state) {
    }

    public static void onDrmSessionError(com.yandex.mobile.ads.exo.drm.f drmSessionEventListener, int index, nc0.b periodId, Exception error) {
    }

    public static void onDrmKeysRemoved(com.yandex.mobile.ads.exo.drm.f drmSessionEventListener, int index, nc0.b periodId) {
    }

    public static void onDrmKeysRestored(com.yandex.mobile.ads.exo.drm.f drmSessionEventListener, int index, nc0.b periodId) {
    }

    public static void onDrmSessionReleased(com.yandex.mobile.ads.exo.drm.f drmSessionEventListener, int index, nc0.b periodId) {
    }
}
