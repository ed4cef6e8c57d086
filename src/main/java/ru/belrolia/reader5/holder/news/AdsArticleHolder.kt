/*
 * Shows one native ad in a RecyclerView row, or a stub view when no ad can be bound. On its first
 * bind, onBind themes the row, starts a loader from AdLoaderFactory with a NativeAdLoadListener
 * that points back at this holder, and displays any ad the wrapper already carries. On later binds
 * it only redisplays the ad it kept. The loader reports through onAdLoaded or onAdFailedToLoad,
 * and both tear down the loader and the listener. displayControls picks the install/content or
 * media container by ad type; the set…Mode methods resize the row for list, article or tablet
 * layouts.
 */
package ru.belrolia.reader5.holder.news

import africa.sputniknews.R

import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.AdLoaderFactory
import com.BaseViewHolder3
import com.DeviceUtils
import ru.belrolia.reader5.util.ScreenUtils
import com.ErrorLogger
import com.ThemeColors
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.MediaView
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdEventListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdType
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder

import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.data.NativeAdsWrapper
import ru.belrolia.reader4.ui.view.RatingView
import ru.belrolia.reader5.interfaces.IOnAdLoaded
import ru.belrolia.reader5.listener.NativeAdLoadListener
import ru.belrolia.reader5.util.ImpressionAdsHelper

/**
 * Receives load results through IOnAdLoaded, called via the NativeAdLoadListener created in
 * onBind.
 */
class AdsArticleHolder(itemView: View) : BaseViewHolder3(itemView), IOnAdLoaded {

    // 230 - small ad, 240 - big ad
    var viewType = 230
    /**
     * Sent as strings to the loader only when viewType is not 240; big ads request the fixed
     * preparedW by preparedH size instead.
     */
    var width = 500
    var height = 250

    /**
     * Read only on the first, not yet bound, onBind; changing it later has no effect on this row.
     */
    var isShowDelimiter = false

    private val delimiter: View? = itemView.findViewById(R.id.ads_delimiter)

    /**
     * Made visible when the ad type is null or unknown, or when binding throws.
     */
    private val stubView: View = itemView.findViewById(R.id.vertical_ads_card_stub_ad_container)

    // common views
    private var nativeAd: NativeAd? = null
    /**
     * Held only between onBind and the first callback; cleanLoadingObjects cancels it and clears
     * it.
     */
    private var loader: NativeAdLoader? = null
    private var isInList = false
    /**
     * Set in onAdLoaded. Once true, onBind skips theming and loading and only redisplays nativeAd,
     * if that is still non-null.
     */
    var binded = false
    var nativeAdLoadListener: NativeAdLoadListener? = null
    private var adsId: String? = null

    // views of install ad type
    private val installAdsView: NativeAdView = itemView.findViewById(R.id.vertical_ads_card_install_ad_container)
    private val installSponsoredView: TextView = itemView.findViewById(R.id.vertical_ads_card_install_sponsored)
    private val installFeedbackView: ImageView = itemView.findViewById(R.id.vertical_ads_card_install_feedback)
    private val installImageView: MediaView = itemView.findViewById(R.id.vertical_ads_card_install_image)
    private val installIconView: ImageView = itemView.findViewById(R.id.vertical_ads_card_install_icon)
    private val installTitleView: TextView = itemView.findViewById(R.id.vertical_ads_card_install_title)
    private val installBodyView: TextView = itemView.findViewById(R.id.vertical_ads_card_install_body)
    private val installButtonView: Button = itemView.findViewById(R.id.vertical_ads_card_install_call_to_action)
    private val installPriceView: TextView? = itemView.findViewById(R.id.vertical_ads_card_install_price)
    private val installWarningView: TextView = itemView.findViewById(R.id.vertical_ads_card_install_warning)
    private val installDomainView: TextView = itemView.findViewById(R.id.vertical_ads_card_install_domain)
    private val installRatingView: RatingView? = itemView.findViewById(R.id.big_ad_install_rating)

    // media type
    private val mediaAdsView: NativeAdView = itemView.findViewById(R.id.small_ad_media_container) as NativeAdView
    private val mediaImageView: MediaView = itemView.findViewById(R.id.small_ad_media_image)
    private val mediaDomainView: TextView = itemView.findViewById(R.id.small_ad_media_domain)
    private val mediaFeedbackView: ImageView = itemView.findViewById(R.id.small_ad_media_feedback)
    private val mediaSponsoredView: TextView = itemView.findViewById(R.id.small_ad_media_sponsored)
    private val mediaTitleView: TextView = itemView.findViewById(R.id.small_ad_media_title)
    private val mediaButtonView: TextView = itemView.findViewById(R.id.small_ad_media_call_to_action)
    private val mediaWarningView: TextView = itemView.findViewById(R.id.small_ad_media_warning)


    /**
     * A null ad is ignored. A failing bind drops the kept ad, logs the error and falls back to the
     * stub, so the row never shows a half-bound ad.
     */
    private fun bind(binder: NativeAdViewBinder, ad: NativeAd?) {
        if (ad != null) {
            try {
                ad.bindNativeAd(binder)
            } catch (e: Exception) {
                nativeAd = null
                ErrorLogger.logError(e)
                showStub()
            }
        }
    }

    /**
     * Cancels the load and unhooks the listener in both directions, so a late callback can't reach
     * a holder that is now showing another item. Every step is null-safe, so repeated calls are
     * harmless.
     */
    private fun cleanLoadingObjects() {
        loader?.cancelLoading()
        loader?.setNativeAdLoadListener(null)
        loader = null
        nativeAdLoadListener?.holder = null
        nativeAdLoadListener = null
    }

    private fun displayControls(ad: NativeAd?) {
        // After a click or an impression the kept ad is cleared, so a later onBind won't bind it
        // again. The holder is also marked non-recyclable, so its view isn't reused for another
        // position.
        ad?.setNativeAdEventListener(object : NativeAdEventListener {
            override fun onAdClicked() {
                nativeAd = null
                setIsRecyclable(false)
            }

            override fun onLeftApplication() {
            }

            override fun onReturnedToApplication() {
            }

            override fun onImpression(impressionData: ImpressionData?) {
                nativeAd = null
                ImpressionAdsHelper.impressionToMetrica(ImpressionAdsHelper.getImpression(impressionData?.rawData))
                setIsRecyclable(false)
            }
        })

        // A null ad yields a null adType and falls to the else branch, which shows the stub.
        when (ad?.adType) {
            NativeAdType.CONTENT, NativeAdType.APP_INSTALL -> {
                installAdsView.visibility = VISIBLE
                mediaAdsView.visibility = GONE
                stubView.visibility = GONE
                installImageView.requestLayout()

                val builder = NativeAdViewBinder.Builder(installAdsView)
                // The rating view is bound and shown only for big (240) app-install ads; in every
                // other case it is hidden and left out of the binder.
                if (viewType == 240 && ad?.adType == NativeAdType.APP_INSTALL) {
                    if (installRatingView != null) {
                        installRatingView.visibility = VISIBLE
                    }
                    builder.setRatingView(installRatingView)
                } else {
                    if (installRatingView != null) {
                        installRatingView.visibility = GONE
                    }
                }
                builder.setFeedbackView(installFeedbackView)
                        .setSponsoredView(installSponsoredView)
                        .setDomainView(installDomainView)
                        .setIconView(installIconView)
                        .setMediaView(installImageView)
                        .setPriceView(installPriceView)
                        .setTitleView(installTitleView)
                        .setBodyView(installBodyView)
                        .setCallToActionView(installButtonView)
                        .setWarningView(installWarningView)
                        .build()

                val binder = builder.build()
                bind(binder, ad)
            }
            NativeAdType.MEDIA -> {
                mediaAdsView.visibility = VISIBLE
                installAdsView.visibility = GONE
                stubView.visibility = GONE

                // Media ads bind only title, sponsored label, media, domain, feedback,
                // call-to-action and warning; there is no icon, body, price or rating.
                var binder = NativeAdViewBinder.Builder(mediaAdsView)
                        .setTitleView(mediaTitleView)
                        .setSponsoredView(mediaSponsoredView)
                        .setMediaView(mediaImageView)
                        .setDomainView(mediaDomainView)
                        .setFeedbackView(mediaFeedbackView)
                        .setCallToActionView(mediaButtonView)
                        .setWarningView(mediaWarningView)
                        .build()
                bind(binder, ad)
            }
            else -> {
                showStub()
            }
        }
    }

    /**
     * Converts half the screen width to dp and picks a height by threshold. Below 170 dp gives 24
     * dp, 170 to 179 dp gives 80 dp, and anything larger gives 105 dp. For example, a half width
     * of 175 dp yields 80 dp. The halving uses integer division.
     */
    private fun getHeightImageView():Int {

        val screenWidthPx = ScreenUtils.getScreenWidth(itemView.context)
        val screenWidthDp = DeviceUtils.pxToDp(screenWidthPx / 2)

        val height = DeviceUtils.dpToPx(24)
        val height1 = DeviceUtils.dpToPx(80)
        val height2 = DeviceUtils.dpToPx(105)

        return when {
            screenWidthDp < 170 -> height
            screenWidthDp in 170..179 -> height1
            else -> height2
        }
    }

    private fun showStub() {
        installAdsView.visibility = GONE
        mediaAdsView.visibility = GONE
        stubView.visibility = View.VISIBLE
    }

    /**
     * The position argument isn't used. The ad id is stored on every call, even when the row is
     * already bound.
     */
    fun onBind(adsWrapper: NativeAdsWrapper, position: Int) {
        adsId = adsWrapper.id
        if (binded) {
            if (nativeAd != null) {
                displayControls(nativeAd)
            }
        } else {
            val ctx = itemView.context

            // The theme index comes from the stored settings_theme value, defaulting to 0, and
            // drives every colour set below.
            val themeF = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0)

            itemView.setBackgroundColor(ThemeColors.backgroundColor(ctx, themeF))
            installTitleView.setTextColor(ThemeColors.textColor(ctx, themeF))
            if (isShowDelimiter) {
                delimiter?.visibility = VISIBLE
                val delimiterColor = ThemeColors.delimiterColor(ctx, themeF)
                delimiter?.setBackgroundColor(delimiterColor)
            } else {
                delimiter?.visibility = INVISIBLE
            }
            // Small ads recolour the domain line, while big ads recolour the body and the optional
            // price view.
            if (viewType == 230) {
                installDomainView.setTextColor(ThemeColors.secondaryTextColor(itemView.context, mTheme))
            } else {
                installBodyView.setTextColor(ThemeColors.textColor(itemView.context, themeF))
                installPriceView?.setTextColor(ThemeColors.textColor(itemView.context, themeF))
            }


            // settings for Yandex Native Ads
            cleanLoadingObjects()
            nativeAdLoadListener = NativeAdLoadListener(this, TAG)
            if (viewType == 240) {
                loader = AdLoaderFactory.createLoader(ctx, adsWrapper.id,
                        nativeAdLoadListener, preparedW, preparedH)
            } else {
                loader = AdLoaderFactory.createLoader(ctx, adsWrapper.id,
                        nativeAdLoadListener, width.toString(), height.toString())
            }


            // Binds the wrapper's own ad right away. If it is null, the stub shows until the
            // loader answers.
            displayControls(adsWrapper.nativeGenericAd)
        }
    }


    /**
     * Only tears down the loader; the row keeps whatever it shows, which is the stub if nothing
     * was bound.
     */
    override fun onAdFailedToLoad() {
        cleanLoadingObjects()
    }

    /**
     * Marks the holder bound and displays the ad before storing it, then frees the loader objects.
     * Later binds of this holder reuse the stored ad instead of loading again.
     */
    override fun onAdLoaded(pNativeAd: NativeAd) {
        binded = true
        displayControls(pNativeAd)
        nativeAd = pNativeAd
        cleanLoadingObjects()
    }

    /**
     * Applies list mode first, then overrides its margins: 15 dp start margin on the image's
     * grandparent and 2 dp left margin on the title's parent. Both parents must use
     * LinearLayout.LayoutParams, or the casts throw.
     */
    fun setArticleMode(ctx: Context) {
        setForListMode(ctx)
        var params = installImageView.parent.parent as View
        var params1 = params.layoutParams as LinearLayout.LayoutParams
        params1.marginStart = ScreenUtils.pxFromDp(ctx, 15f).toInt()
        params = installTitleView.parent as View
        params1 = params.layoutParams as LinearLayout.LayoutParams

        params1.leftMargin = ScreenUtils.pxFromDp(ctx, 2f).toInt()
    }

    /**
     * Row height comes from dimension resources. Small ads use the card height on tablets and the
     * list height elsewhere; big ads always use the big list height. The title's parent again
     * needs LinearLayout.LayoutParams, here given a 7 dp left margin.
     */
    fun setForListMode(ctx: Context) {
        isInList = true
        val screenWidth = ScreenUtils.scrW(ctx).toFloat()
        val mHeight: Int

        if (viewType == 230) {
            mHeight = if (DeviceUtils.isTablet()) {
                ctx.resources.getDimensionPixelSize(R.dimen.small_ads_card_height)
            } else {
                ctx.resources.getDimensionPixelSize(R.dimen.small_ads_list_height)
            }
        } else {
            mHeight = ctx.resources.getDimensionPixelSize(R.dimen.big_ads_list_height)
        }

        val mWidth = ScreenUtils.pxFromDp(ctx, screenWidth).toInt()
        itemView.layoutParams = RecyclerView.LayoutParams(mWidth, mHeight)
        val params = installTitleView.parent as View
        val params1 = params.layoutParams as LinearLayout.LayoutParams
        params1.leftMargin = ScreenUtils.pxFromDp(ctx, 7f).toInt()
    }

    /**
     * Sets both ad containers to 400 by 300 dp and the row to the same height; the row width is
     * left unchanged. All three views must already have layout params.
     */
    fun setTabletMode(ctx: Context) {
        val newHeight = ScreenUtils.pxFromDp(ctx, 300f).toInt()
        val newWidth = ScreenUtils.pxFromDp(ctx, 400f).toInt()
        installAdsView.layoutParams.height = newHeight
        installAdsView.layoutParams.width = newWidth
        mediaAdsView.layoutParams.height = newHeight
        mediaAdsView.layoutParams.width = newWidth
        itemView.layoutParams.height = newHeight
    }

    companion object {

        /**
         * Passed to each NativeAdLoadListener as its tag.
         */
        private val TAG = AdsArticleHolder::class.java.simpleName
        private const val preparedW = "375"
        private const val preparedH = "375"
    }
}
