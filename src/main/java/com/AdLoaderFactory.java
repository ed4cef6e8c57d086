/*
 * Builds a native ad loader for an ad unit id, optionally sized by a preferred width and height,
 * and starts its first load before returning it. createLoader is the working path, and images are
 * set to load automatically. The other members are shared static state, and release empties the
 * shared loader list.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.SparseArray;

import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AdLoaderFactory {
    public static final AdLoaderFactory INSTANCE = new AdLoaderFactory();
    public static final SparseArray cache = new SparseArray<>();
    public static final String DEFAULT_WIDTH = String.valueOf(250);
    public static final String DEFAULT_HEIGHT = String.valueOf(500);
    public static final ArrayList<NativeAdLoader> pool = new ArrayList<>();
    public static final int MAX_POOL_SIZE = 8;

    public static void release() {
        pool.clear();
    }

    public static NativeAdLoader createLoader(
            Context ctx,
            String adsId,
            NativeAdLoadListener listener,
            String width,
            String height
    ) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(adsId, "adsId");

        // Only non-empty width and height strings become request parameters. For example, width
        // "250" with height null gives just preferable-width=250, and with neither the builder
        // gets no parameters at all.
        Map<String, String> parameters = new HashMap<>();
        if (!(width == null || width.length() == 0)) {
            parameters.put("preferable-width", width);
        }
        if (!(height == null || height.length() == 0)) {
            parameters.put("preferable-height", height);
        }

        NativeAdLoader nativeAdLoader = new NativeAdLoader(ctx);
        NativeAdRequestConfiguration.Builder builder =
                new NativeAdRequestConfiguration.Builder(adsId);
        builder.setShouldLoadImagesAutomatically(true);
        if (!parameters.isEmpty()) {
            builder.setParameters(parameters);
        }

        // A null listener is allowed: the load still starts, but no callback is attached to report
        // its result.
        if (listener != null) {
            nativeAdLoader.setNativeAdLoadListener(listener);
        }

        NativeAdRequestConfiguration config = builder.build();
        Intrinsics.checkNotNullExpressionValue(config, "nativeAdRequestConfigurationBuilder.build()");
        nativeAdLoader.loadAd(config);

        return nativeAdLoader;
    }
}
