package com.yandex.mobile.ads.common;

/**
 * Stand-in for the Yandex Mobile Ads SDK's ImpressionData (a closed SDK not served by Maven
 * Central): the raw JSON of an ad impression.
 */
public interface ImpressionData {
    String getRawData();
}
