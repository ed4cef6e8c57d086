package com.yandex.mobile.ads.nativeads;

/**
 * Stand-in for the Yandex Mobile Ads SDK's Rating (a closed SDK not served by Maven Central): a
 * view that shows an app's store rating.
 */
public interface Rating {
    float getRating();

    void setRating(float rating);
}
