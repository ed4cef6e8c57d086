/*
 * Adapts the Yandex native ad load callbacks to an IOnAdLoaded holder. It forwards the loaded ad,
 * or a bare failure signal without the AdRequestError.
 */
package ru.belrolia.reader5.listener;

import kotlin.jvm.internal.Intrinsics;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAd;

import ru.belrolia.reader5.interfaces.IOnAdLoaded;

public final class NativeAdLoadListener implements com.yandex.mobile.ads.nativeads.NativeAdLoadListener {
	public static final int $stable = 8;
	/**
	 * The holder may be null or replaced through setHolder, and both results are discarded while
	 * it is null.
	 */
	private IOnAdLoaded holder;
	/**
	 * Required non-null in the constructor and exposed through getTAG.
	 */
	private final String TAG;

	public NativeAdLoadListener(IOnAdLoaded holder, String TAG) {
		Intrinsics.checkNotNullParameter(TAG, "TAG");
		this.holder = holder;
		this.TAG = TAG;
	}

	public final IOnAdLoaded getHolder() {
		return this.holder;
	}

	public final String getTAG() {
		return this.TAG;
	}

	public void onAdFailedToLoad(AdRequestError p0) {
		Intrinsics.checkNotNullParameter(p0, "p0");
		IOnAdLoaded iOnAdLoaded = this.holder;
		if (iOnAdLoaded != null) {
			iOnAdLoaded.onAdFailedToLoad();
		}
	}

	public void onAdLoaded(NativeAd nativeAd) {
		Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
		IOnAdLoaded iOnAdLoaded = this.holder;
		if (iOnAdLoaded != null) {
			iOnAdLoaded.onAdLoaded(nativeAd);
		}
	}

	public final void setHolder(IOnAdLoaded iOnAdLoaded) {
		this.holder = iOnAdLoaded;
	}
}
