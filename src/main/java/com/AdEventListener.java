package com;

/**
 * Listener that NativeAdsManager keeps for its ads' events; it reacts to none.
 */
public interface AdEventListener {
}
