/*
 * Groups three static handlers that each take an ad event object; the visibility handler also
 * takes a flag.
 */
package com;

import com.yandex.mobile.ads.impl.et;

public abstract class AdEventHandlers {
    public static void onAdDismissed(et adEvent) {
    }

    public static void onAdShown(et adEvent) {
    }

    public static void onAdVisibilityChanged(et adEvent, boolean z) {
    }
}
