/*
 * Handles native ad events for an ad shown inside a holder. Closing the ad asks the holder to show
 * its stub, and each impression is passed to ImpressionAdsHelper. The holder field must be set
 * before events arrive; while it is null, closing does nothing, but impressions are still
 * reported.
 */
package ru.belrolia.reader5.listener

import androidx.recyclerview.widget.RecyclerView

import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.ClosableNativeAdEventListener
import com.ErrorLogger

import ru.belrolia.reader5.interfaces.ICloseAds
import ru.belrolia.reader5.util.ImpressionAdsHelper

class AdImpressionListener : ClosableNativeAdEventListener {

    private val TAG = javaClass.simpleName

    var holder: ICloseAds? = null

    override fun onAdClicked() {

    }

    override fun closeNativeAd() {
        try {
            holder?.showStub()
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    override fun onLeftApplication() {

    }

    override fun onReturnedToApplication() {

    }

    override fun onImpression(impressionData: ImpressionData?) {
        ImpressionAdsHelper.impressionToMetrica(ImpressionAdsHelper.getImpression(impressionData?.rawData))
        // Only a holder that is also a RecyclerView.ViewHolder is pinned against recycling once
        // its ad has been shown.
        if (holder is RecyclerView.ViewHolder) {
            (holder as RecyclerView.ViewHolder).setIsRecyclable(false)
        }
    }
}
