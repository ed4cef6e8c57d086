package com.yandex.mobile.ads.nativeads;

import java.util.Map;

/**
 * Stand-in for the Yandex Mobile Ads SDK's NativeAdRequestConfiguration (a closed SDK not served by
 * Maven Central): the ad unit id of a request.
 */
public class NativeAdRequestConfiguration {
    private final String adUnitId;

    NativeAdRequestConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public static final class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /**
         * Ignored here, as setParameters is too; only the ad unit id reaches the loader.
         */
        public Builder setShouldLoadImagesAutomatically(boolean load) {
            return this;
        }

        public Builder setParameters(Map<String, String> parameters) {
            return this;
        }

        public NativeAdRequestConfiguration build() {
            return new NativeAdRequestConfiguration(adUnitId);
        }
    }
}
