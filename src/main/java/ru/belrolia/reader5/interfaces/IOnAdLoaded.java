/*
 * Receives the outcome of a native ad load, either the ad or a failure.
 */
package ru.belrolia.reader5.interfaces;

import com.yandex.mobile.ads.nativeads.NativeAd;

public interface IOnAdLoaded {
	void onAdLoaded(NativeAd nativeAd);
	void onAdFailedToLoad();
}
