/*
 * Reacts to banner ad events by hiding an optional placeholder view once the ad has loaded and by
 * sending each impression's raw data through ImpressionAdsHelper; the other callbacks do nothing.
 */
package ru.belrolia.reader5.listener

import android.view.View
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import ru.belrolia.reader5.util.ImpressionAdsHelper

class HtmlAdEventListener(private val stub: View?) : BannerAdEventListener {
    override fun onAdLoaded() {
        // With a null stub, a load hides nothing.
        stub?.visibility = View.GONE
    }

    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
    }

    override fun onImpression(impressionData: ImpressionData?) {
        // rawData is passed as null when impressionData is null.
        ImpressionAdsHelper.impressionToMetrica(ImpressionAdsHelper.getImpression(impressionData?.rawData))
    }

    override fun onAdClicked() {
    }

    override fun onLeftApplication() {
    }

    override fun onReturnedToApplication() {
    }

    companion object {
        private val TAG: String? = HtmlAdEventListener::class.simpleName
    }
}
