/*
 * Shows one native ad from the Yandex Mobile Ads SDK in a list row, using either a media layout,
 * an install/content layout or a stub. onBind creates a loader through AdLoaderFactory with a
 * NativeAdLoadListener built around this holder, and at once shows whatever ad the
 * NativeAdsWrapper already holds, or the stub if it holds none. onAdLoaded then marks the holder
 * bound, renders the new ad and keeps it in nativeAd; while binded is true, onBind returns at
 * once. Every render goes through displayControls, which drops any pending loader, attaches an
 * AdImpressionListener and binds the ad's assets to the matching view set. close tears down the
 * loader, both listeners and the ad, and empties the ad container's parent. setForListMode and
 * setupLayoutParamsForItemTabletList size the row from screen and device metrics.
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

import com.AdLoaderFactory
import com.BaseViewHolder3
import com.BodyHolder
import com.DeviceUtils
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
import ru.belrolia.reader5.interfaces.ICloseAds
import ru.belrolia.reader5.interfaces.IOnAdLoaded
import ru.belrolia.reader5.listener.AdImpressionListener
import ru.belrolia.reader5.listener.NativeAdLoadListener
import ru.belrolia.reader5.util.ScreenUtils

class AdsHolder(itemView: View)
    : BaseViewHolder3(itemView), ICloseAds, BodyHolder, IOnAdLoaded {

    companion object {
        private val TAG = AdsHolder::class.java.simpleName

        // Requested ad size passed to the loader
        private const val preparedW = "375"
        private const val preparedH = "160"
    }

    /**
     * Set to true only by onAdLoaded; after that onBind returns early, so a later bind keeps the
     * loaded ad instead of creating a new loader.
     */
    var binded = false
    var nativeAd: NativeAd? = null
    private var isInList = false

    private val stubView: View = itemView.findViewById(R.id.vertical_ads_card_stub_ad_container)

    private val installAdsView: NativeAdView = itemView.findViewById(R.id.vertical_ads_card_install_ad_container)
    private val installSponsoredView: TextView = itemView.findViewById(R.id.vertical_ads_card_install_sponsored)
    private val installImageView: MediaView = itemView.findViewById(R.id.vertical_ads_card_install_image)
    private val installTitleView: TextView = itemView.findViewById(R.id.vertical_ads_card_install_title)
    private val installBodyView: TextView = itemView.findViewById(R.id.vertical_ads_card_install_body)
    private val installButtonView: TextView = itemView.findViewById(R.id.vertical_ads_card_install_call_to_action)
    private val installWarningView: TextView = itemView.findViewById(R.id.vertical_ads_card_install_warning)
    private val installDomainView: TextView = itemView.findViewById(R.id.small_ad_install_domain)
    private val installFeedbackView: ImageView = itemView.findViewById(R.id.small_ad_install_feedback)
    private val installIconView: ImageView = itemView.findViewById(R.id.small_ad_install_icon)
    private val installImageContainer: View = itemView.findViewById(R.id.small_ad_install_container_image)
    private val installPlaceholderImageView: View = itemView.findViewById(R.id.small_ads_install_image_stub)
    private val installMaskImageView: AppCompatImageView? = itemView.findViewById(R.id.vertical_ads_card_install_image_mask)

    private val mediaAdsView: NativeAdView = itemView.findViewById(R.id.small_ad_media_container)
    private val mediaImageView: MediaView = itemView.findViewById(R.id.small_ad_media_image)
    private val mediaDomainView: TextView = itemView.findViewById(R.id.small_ad_media_domain)
    private val mediaFeedbackView: ImageView = itemView.findViewById(R.id.small_ad_media_feedback)
    private val mediaSponsoredView: TextView = itemView.findViewById(R.id.small_ad_media_sponsored)
    private val mediaTitleView: TextView = itemView.findViewById(R.id.small_ad_media_title)
    private val mediaButtonView: TextView = itemView.findViewById(R.id.small_ad_media_call_to_action)
    private val mediaWarningView: TextView = itemView.findViewById(R.id.small_ad_media_warning)

    private val ctx: Context = itemView.context

    private var loader: NativeAdLoader? = null
    var nativeAdLoadListener: NativeAdLoadListener? = null
    private var adImpressionListener: AdImpressionListener? = null
    var inArticle = false
    var IsZeroMarginForContentImage = false


    /**
     * Cancels any pending load and unlinks the loader, the listener and this holder from each
     * other, so the listener built in onBind no longer refers to this holder; each step is
     * null-guarded, so it does nothing when no load is pending.
     */
    private fun cleanLoadingObjects() {
        loader?.cancelLoading()
        loader?.setNativeAdLoadListener(null)
        loader = null

        nativeAdLoadListener?.setHolder(null)
        nativeAdLoadListener = null
    }

    /**
     * Unlike cleanLoadingObjects, this also detaches the impression listener and the ad's event
     * listener and forgets the ad; binded is left unchanged.
     */
    override fun close() {
        cleanLoadingObjects()
        adImpressionListener?.holder = null
        adImpressionListener = null
        nativeAd?.setNativeAdEventListener(null)
        nativeAd = null
        // Removes every child of the parent of installAdsView, not just the ad view, so any
        // sibling views in that container are cleared too.
        val parent = installAdsView.parent
        if (parent is ViewGroup) {
            parent.removeAllViews()
        }
    }

    override fun showStub() {
        stubView.visibility = View.VISIBLE
        installAdsView.visibility = View.GONE
        mediaAdsView.visibility = View.GONE
    }

    /**
     * A null ad skips the listener setup and falls through to the else branch, which shows the
     * stub. A non-null ad first cancels any pending load, so a ready ad passed in from onBind
     * discards the loader created there.
     */
    fun displayControls (pNativeAd: NativeAd?) {
        pNativeAd?.let {
            cleanLoadingObjects()
            adImpressionListener = AdImpressionListener()
            adImpressionListener?.holder = this
            pNativeAd.setNativeAdEventListener(adImpressionListener)

            // The placeholder is shown only when the ad has neither a media asset nor an image
            // asset.
            if (it.adAssets.media == null && it.adAssets.image == null) {
                installImageContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.placeholder_primary
                    )
                )
                installPlaceholderImageView.visibility = View.VISIBLE
            } else {
                installPlaceholderImageView.visibility = View.GONE
            }
        }

        // MEDIA ads use the media view set, while CONTENT and APP_INSTALL share the install view
        // set; each branch leaves exactly one of the three containers visible, and any other type,
        // or null, shows the stub.
        when (pNativeAd?.adType) {
            NativeAdType.MEDIA -> {
                mediaAdsView.visibility = View.VISIBLE
                installAdsView.visibility = View.GONE
                stubView.visibility = View.GONE

                val binder = NativeAdViewBinder.Builder(mediaAdsView)
                    .setTitleView(mediaTitleView)
                    .setSponsoredView(mediaSponsoredView)
                    .setMediaView(mediaImageView)
                    .setDomainView(mediaDomainView)
                    .setFeedbackView(mediaFeedbackView)
                    .setCallToActionView(mediaButtonView)
                    .setWarningView(mediaWarningView)
                    .build()

                try {
                    pNativeAd?.bindNativeAd(binder)
                    // The feedback icon is set only if binding succeeded; on a NativeAdException
                    // the error is logged and the container stays visible anyway.
                    mediaFeedbackView.setImageResource(R.drawable.ic_kebab)
                } catch (e: NativeAdException) {
                    ErrorLogger.logError(e)
                }
            }
            NativeAdType.CONTENT, NativeAdType.APP_INSTALL -> {
                installImageContainer.background = null

                mediaAdsView.visibility = View.GONE
                installAdsView.visibility = View.VISIBLE
                stubView.visibility = View.GONE

                installImageView.requestLayout()

                val binder = NativeAdViewBinder.Builder(installAdsView)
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

                try {
                    pNativeAd?.bindNativeAd(binder)
                    installFeedbackView.setImageResource(R.drawable.ic_kebab)
                } catch (e: NativeAdException) {
                    ErrorLogger.logError(e)
                }
            }
            else -> {
                showStub()
            }

        }
    }

    override fun onAdFailedToLoad() {
        cleanLoadingObjects()
    }

    /**
     * binded is set before rendering, and nativeAd is assigned only after displayControls returns.
     */
    override fun onAdLoaded(pNativeAd: NativeAd) {
        binded = true
        displayControls(pNativeAd)
        nativeAd = pNativeAd
    }

    fun onBind(adsWrapper: NativeAdsWrapper, position: Int) {
        if (binded) return
        cleanLoadingObjects()
        nativeAdLoadListener = NativeAdLoadListener(this, TAG)

        // The loader is requested at the fixed preparedW by preparedH size. If adsWrapper already
        // carries an ad, displayControls on the next line cancels this loader again; otherwise the
        // stub is shown and the loader is kept.
        loader = AdLoaderFactory.createLoader(ctx, adsWrapper.id, nativeAdLoadListener!!, preparedW, preparedH)
        displayControls(adsWrapper.nativeGenericAd)
    }

    fun onBindAd(nativeGenericAd: NativeAd) {
        displayControls(nativeGenericAd)
    }

    /**
     * Height is the card height on tablets and the list height on phones. Width is the screen
     * width passed through pxFromDp; inside an article it loses the padding on both sides and gets
     * a left margin of that padding. For example, 1080 px with a padding of 32 px gives a 1016 px
     * row that starts 32 px in, leaving 32 px on the right.
     */
    fun setForListMode(ctx: Context) {
        isInList = true
        val screenWidth = ScreenUtils.scrW(ctx)
        val height = if (DeviceUtils.isTablet()) {
            ctx.resources.getDimensionPixelSize(R.dimen.small_ads_card_height)
        } else {
            ctx.resources.getDimensionPixelSize(R.dimen.small_ads_list_height)
        }

        val padding = ctx.resources.getDimension(R.dimen.inosmi_additional_start_end_padding_ads_in_article)

        val width = if (inArticle) {
            ScreenUtils.pxFromDp(ctx, screenWidth.toFloat()).toInt() - (padding.toInt() * 2)
        } else {
            ScreenUtils.pxFromDp(ctx, screenWidth.toFloat()).toInt()
        }


        val params = RecyclerView.LayoutParams(width, height)
        if (inArticle) {
            // inosmi ads in articles padding
            params.setMargins(padding.toInt(), 0, 0, 0)
        }

        itemView.layoutParams = params
    }

    /**
     * Applies only on non-tablets and with a positive width. The install container and the stub
     * get that width minus dpToPx(260), e.g. 1000 minus 780 gives 220 when dpToPx(260) returns
     * 780; the media container keeps its width.
     */
    fun setupLayoutParamsForItemTabletList(widthOfStubImageForAllItems: Int) {
        if (!DeviceUtils.isTablet() && widthOfStubImageForAllItems > 0) {
            val width = widthOfStubImageForAllItems - DeviceUtils.dpToPx(260)
            val lp = installAdsView.layoutParams
            lp.width = width
            installAdsView.layoutParams = lp
            val lpStub = stubView.layoutParams
            lpStub.width = width
            stubView.layoutParams = lpStub
        }
    }
}
