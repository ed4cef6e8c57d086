/*
 * Shows one large native ad inside a RecyclerView item, in either a media layout or an
 * install/content layout, or shows a placeholder stub when there is no ad. onBind creates a loader
 * whose listener later calls onAdLoaded or onAdFailedToLoad. It also immediately renders any ad
 * the wrapper already carries. displayControls picks the layout from the ad type, binds the ad's
 * assets to that layout's views through a NativeAdViewBinder, and attaches an impression listener.
 * cleanLoadingObjects and close break the links between holder, loader and listeners, so late
 * callbacks do not reach a reused holder.
 */
package ru.belrolia.reader5.holder.news

import africa.sputniknews.R

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.BaseViewHolder3
import com.BodyHolder
import com.AdLoaderFactory
import kotlin.math.roundToInt
import androidx.core.content.ContextCompat
import com.ErrorLogger
import com.yandex.mobile.ads.nativeads.MediaView
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdType
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder

import ru.belrolia.reader4.data.NativeAdsWrapper
import ru.belrolia.reader4.ui.view.RatingView
import ru.belrolia.reader5.interfaces.ICloseAds
import ru.belrolia.reader5.interfaces.IOnAdLoaded
import ru.belrolia.reader5.listener.AdImpressionListener
import ru.belrolia.reader5.listener.NativeAdLoadListener
import ru.belrolia.reader5.util.ScreenUtils

class AdsBigHolder(itemView: View) : BaseViewHolder3(itemView), ICloseAds, BodyHolder, IOnAdLoaded {
    private var adImpressionListener: AdImpressionListener? = null
    private var loader: NativeAdLoader? = null
    var nativeAdLoadListener: NativeAdLoadListener? = null
    private var isInList = false
    var inArticle = false
    /**
     * Made visible by showStub and hidden whenever one of the two ad layouts is shown.
     */
    private val stubView: View = itemView.findViewById(R.id.vertical_ads_card_stub_ad_container)
    /**
     * Passed to createLoader together with preparedH as the requested width and height strings.
     */
    private val preparedW = "375"
    private val preparedH = "375"


    // For "APP_INSTALL" and "CONTENT" ad type
    private val installAdsView: NativeAdView = itemView.findViewById(R.id.big_ads_install_ad_container)
    private val installSponsoredView: TextView = itemView.findViewById(R.id.big_ads_install_sponsored)
    private val installImageView: MediaView = itemView.findViewById(R.id.big_ads_install_image)
    /**
     * Nullable, and only touched through a safe call in onBind, so a layout without this id still
     * binds.
     */
    private val installMaskImageView: AppCompatImageView? = itemView.findViewById(R.id.vertical_ads_card_install_image_mask)
    private val installTitleView: TextView = itemView.findViewById(R.id.big_ads_install_title)
    private val installBodyView: TextView = itemView.findViewById(R.id.big_ads_install_body)
    private val installButtonView: TextView = itemView.findViewById(R.id.big_ads_install_call_to_action)
    private val installWarningView: TextView = itemView.findViewById(R.id.vertical_ads_install_warning)
    private val installDomainView: TextView = itemView.findViewById(R.id.big_ad_install_domain)
    private val installFeedbackView: ImageView = itemView.findViewById(R.id.big_ad_install_feedback)
    private val installIconView: ImageView = itemView.findViewById(R.id.big_ad_install_icon)
    private val installImageContainer: View = itemView.findViewById(R.id.big_ad_install_container_image)
    private val installPriceView: TextView = itemView.findViewById(R.id.big_ads_install_price)
    private val installRatingView: RatingView = itemView.findViewById(R.id.big_ad_install_rating)
    private val installBgImageView = itemView.findViewById<View>(R.id.big_ad_install_bg_image_view)


    // For "MEDIA" ad type
    private val mediaAdsView: NativeAdView = itemView.findViewById(R.id.big_ad_media_container)
    private val mediaImageView: MediaView = itemView.findViewById(R.id.big_ad_media_image)
    private val mediaDomainView: TextView = itemView.findViewById(R.id.big_ad_media_domain)
    private val mediaFeedbackView: ImageView = itemView.findViewById(R.id.big_ad_media_feedback)
    private val mediaSponsoredView: TextView = itemView.findViewById(R.id.big_ad_media_sponsored)
    private val mediaTitleView: TextView = itemView.findViewById(R.id.big_ad_media_title)
    private val mediaButtonView: TextView = itemView.findViewById(R.id.big_ad_media_call_to_action)
    private val mediaWarningView: TextView = itemView.findViewById(R.id.big_ad_media_warning)

    /**
     * Set to true only in onAdLoaded and never cleared in this class. Once true, every later
     * onBind returns early and starts no new load.
     */
    var binded = false
    var nativeAd: NativeAd? = null
    private val ctx: Context = itemView.context

    /**
     * Cancels any pending load and clears the links in both directions: the loader's callback and
     * the listener's back-reference to this holder. Both fields end up null, so a second call does
     * nothing.
     */
    private fun cleanLoadingObjects() {
        if (loader != null) {
            loader!!.cancelLoading()
            loader!!.setNativeAdLoadListener(null)
        }
        loader = null
        if (nativeAdLoadListener != null) {
            nativeAdLoadListener!!.setHolder(null)
        }
        nativeAdLoadListener = null
    }

    /**
     * Also detaches the impression listener from this holder and from the ad, then drops the ad.
     * removeAllViews empties the whole parent of installAdsView, not only that one view.
     */
    override fun close() {
        cleanLoadingObjects()
        if (adImpressionListener != null) {
            adImpressionListener!!.holder = null
        }
        adImpressionListener = null
        nativeAd?.setNativeAdEventListener(null)
        nativeAd = null
        if (installAdsView.parent is ViewGroup) {
            (installAdsView.parent as ViewGroup).removeAllViews()
        }
    }

    /**
     * A null ad has a null adType, so it falls through to showStub. For a non-null ad,
     * cleanLoadingObjects runs first, which cancels the loader that onBind may have just created.
     */
    fun displayControls(ad: NativeAd?) {
        if (ad != null) {
            cleanLoadingObjects()
            adImpressionListener = AdImpressionListener()
            adImpressionListener!!.holder = this

            ad.setNativeAdEventListener(adImpressionListener)
            // Sets a placeholder colour on the background view when the ad has no image asset.
            if (ad.adAssets.image == null) {
                installBgImageView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.placeholder_primary))
            }
        }
        when (ad?.adType) {
            NativeAdType.MEDIA -> {
                mediaAdsView.visibility = View.VISIBLE
                installAdsView.visibility = View.GONE
                stubView.visibility = View.GONE
                // The media layout has no body, icon, price or rating view, so the binder sets
                // none of them.
                val binder: NativeAdViewBinder = NativeAdViewBinder.Builder(mediaAdsView)
                    .setTitleView(mediaTitleView)
                    .setSponsoredView(mediaSponsoredView)
                    .setMediaView(mediaImageView)
                    .setDomainView(mediaDomainView)
                    .setFeedbackView(mediaFeedbackView)
                    .setCallToActionView(mediaButtonView)
                    .setWarningView(mediaWarningView)
                    .build()
                // If binding throws, the error is only logged. The media layout stays visible, and
                // the feedback icon is replaced only when binding succeeds.
                try {
                    ad.bindNativeAd(binder)
                    mediaFeedbackView.setImageResource(R.drawable.ic_kebab)
                } catch (e: NativeAdException) {
                    ErrorLogger.log(e)
                }
            }

            // Reaching this branch means adType matched, so ad is non-null here.
            NativeAdType.CONTENT, NativeAdType.APP_INSTALL -> {
                installImageContainer.background = null
                installAdsView.visibility = View.VISIBLE
                mediaAdsView.visibility = View.GONE
                stubView.visibility = View.GONE
                installImageView.requestLayout()
                val builder: NativeAdViewBinder.Builder = NativeAdViewBinder.Builder(installAdsView)
                // Only APP_INSTALL ads get price and rating views. For CONTENT ads both views are
                // hidden and left out of the binder.
                if (ad.adType === NativeAdType.APP_INSTALL) {
                    installPriceView.visibility = View.VISIBLE
                    installRatingView.visibility = View.VISIBLE
                    builder.setPriceView(installPriceView)
                    builder.setRatingView(installRatingView)
                } else {
                    installPriceView.visibility = View.GONE
                    installRatingView.visibility = View.GONE
                }
                val binder: NativeAdViewBinder = builder
                    .setSponsoredView(installSponsoredView)
                    .setIconView(installIconView)
                    .setMediaView(installImageView)
                    .setTitleView(installTitleView)
                    .setBodyView(installBodyView)
                    .setCallToActionView(installButtonView)
                    .setWarningView(installWarningView)
                    .setDomainView(installDomainView)
                    .setFeedbackView(installFeedbackView)
                    .build()

                // Same handling as the media branch: failures are logged and the layout stays as
                // it is.
                try {
                    ad.bindNativeAd(binder)
                    installFeedbackView.setImageResource(R.drawable.ic_kebab)
                } catch (e: NativeAdException) {
                    ErrorLogger.log(e)
                }
            }

            else -> {
                showStub()
            }
        }
    }

    /**
     * Only releases the loader and listener. Whatever displayControls showed before, stub or
     * wrapper ad, stays on screen.
     */
    override fun onAdFailedToLoad() {
        cleanLoadingObjects()
    }

    /**
     * binded is set before rendering. nativeAd is assigned after displayControls, whose
     * cleanLoadingObjects call detaches the loader that delivered this ad.
     */
    override fun onAdLoaded(pNativeAd: NativeAd) {
        binded = true
        displayControls(pNativeAd)
        nativeAd = pNativeAd
    }

    fun onBind(adsWrapper: NativeAdsWrapper, position: Int) {
        // Runs before the early return, so the mask is hidden on every bind.
        installMaskImageView?.visibility = View.GONE
        if (binded) {
            return
        }
        // Releases any previous loader and listener before this holder creates new ones.
        cleanLoadingObjects()
        nativeAdLoadListener = NativeAdLoadListener(this, TAG)
        // The listener receives this holder and TAG. Its results come back through onAdLoaded or
        // onAdFailedToLoad.
        loader = AdLoaderFactory.createLoader(ctx, adsWrapper.id, nativeAdLoadListener, preparedW, preparedH)
        displayControls(adsWrapper.nativeGenericAd)
    }

    /**
     * inArticle must be set before this call, because it decides both the width and the margin.
     * For example, if pxFromDp gives 1080 and the padding dimension is 16.4 px, it rounds to 16:
     * in an article the width is 1080 − 32 = 1048 with a 16 px left margin; otherwise the width is
     * 1080 with no margin.
     */
    fun setForListMode(ctx: Context) {
        isInList = true
        val scrWidth = ScreenUtils.scrW(ctx)
        // Height is a fixed dimension in pixels, independent of screen size.
        val scrHeight = ctx.resources.getDimensionPixelSize(R.dimen.big_ads_list_height)
        val additionalSpace = ctx.resources.getDimension(R.dimen.inosmi_additional_start_end_padding_ads_in_article)
        val scrWidthPx = if (inArticle) {
            ScreenUtils.pxFromDp(ctx, scrWidth.toFloat())
                .toInt() - additionalSpace.roundToInt() * 2
        } else {
            ScreenUtils.pxFromDp(ctx, scrWidth.toFloat()).toInt()
        }
        val params = RecyclerView.LayoutParams(scrWidthPx, scrHeight)
        if (inArticle) {
            params.setMargins(additionalSpace.roundToInt(), 0, 0, 0)
        }
        itemView.layoutParams = params
    }

    /**
     * Hides both ad layouts and shows the placeholder. It is used when the ad type is null or not
     * one of MEDIA, CONTENT or APP_INSTALL.
     */
    override fun showStub() {
        installAdsView.visibility = View.GONE
        mediaAdsView.visibility = View.GONE
        stubView.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Passed to each NativeAdLoadListener created in onBind.
         */
        private val TAG = AdsBigHolder::class.java.simpleName
    }
}
