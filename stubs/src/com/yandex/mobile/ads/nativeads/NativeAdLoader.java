package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Stand-in for the Yandex Mobile Ads SDK's NativeAdLoader (a closed SDK not served by Maven
 * Central). There is no ad service here: every request answers "no ad" on the main thread, as the
 * SDK reports a failed request, so the app's no-ad paths run.
 */
public class NativeAdLoader {
    public static final int CODE_NO_FILL = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeAdLoadListener listener;

    /**
     * The context is ignored.
     */
    public NativeAdLoader(Context context) {
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Only the ad unit id is read from the configuration.
     */
    public void loadAd(NativeAdRequestConfiguration configuration) {
        handler.post(() -> {
            NativeAdLoadListener l = listener;
            if (l != null) {
                l.onAdFailedToLoad(new AdRequestError(CODE_NO_FILL, "No ad for " + configuration.getAdUnitId()));
            }
        });
    }

    public void cancelLoading() {
        handler.removeCallbacksAndMessages(null);
    }
}
