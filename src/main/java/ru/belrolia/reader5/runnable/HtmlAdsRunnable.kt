/*
 * Configures a banner ad view and starts loading an ad into it. It sets the ad unit id and a
 * flexible size, which comes from the view's parent converted to density-independent units and
 * shrunk by 20 on each axis. It also attaches a listener built from the stub view. If the ad view
 * is null, running does nothing.
 */
package ru.belrolia.reader5.runnable

import android.view.View
import android.view.ViewGroup
import com.yandex.mobile.ads.banner.AdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import ru.belrolia.reader5.listener.HtmlAdEventListener

class HtmlAdsRunnable(
    private val stub: View?,
    private val adView: BannerAdView?
) : Runnable {
    companion object {
        private const val BLOCK_ID_FLEX = ""
        private const val DEMO_BLOCK_ID = "R-M-DEMO-adaptive-sticky"
        private const val DEMO_BLOCK_ID_FLEX = "R-M-536741-4"
    }

    /**
     * Takes the parent's height in pixels, or 70 percent of the screen height when there is no
     * ViewGroup parent, and divides it by density. For example, a 1400 px parent at density 2.0
     * gives 700.
     */
    private fun getContainerHeight(view: View?): Int {
        if(view == null) {
            return 0
        }

        val density = view.context.resources.displayMetrics.density

        val parentHeight = if(view.parent != null && view.parent is ViewGroup) {
            (view.parent as ViewGroup).height
        } else {
            view.context.resources.displayMetrics.heightPixels * 70 / 100
        }
        return (parentHeight / density).toInt()
    }

    /**
     * Mirrors the height helper but falls back to half the screen width. For example, a 1080 px
     * parent at density 2.5 gives 432.
     */
    private fun getContainerWidth(view: View?): Int {
        if(view == null) {
            return 0
        }

        val density = view.context.resources.displayMetrics.density

        val parentWidth = if(view.parent != null && view.parent is ViewGroup) {
            (view.parent as ViewGroup).width
        } else {
            view.context.resources.displayMetrics.widthPixels / 2
        }
        return (parentWidth / density).toInt()
    }

    override fun run() {
        if(adView != null) {
            adView.setAdUnitId(BLOCK_ID_FLEX)

            val contentHeight = getContainerHeight(adView)
            val contentWidth = getContainerWidth(adView)
            val width = contentWidth - 20
            val height = contentHeight - 20

            // A size the SDK rejects is ignored, so the listener is still attached and the load
            // still runs.
            try {
                adView.setAdSize(AdSize.flexibleSize(width, height))
            } catch (ignore: Exception) {

            }

            /* Set the ad load listener. */
            adView.setBannerAdEventListener(HtmlAdEventListener(stub))

            /* Create an ad request. */
            val adRequest = AdRequest.Builder().build()

            /* Load an ad. */
            adView.loadAd(adRequest)
        }
    }
}
