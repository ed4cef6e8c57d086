/*
 * A view holder that shows one promo feed as a banner: bind applies the theme background, then
 * looks the feed up by id and fills the title, image and click handlers. Tapping the banner opens
 * the feed in one of three ways. Tapping close stores a flag keyed by feed id and then forwards
 * the click to the supplied listener. The companion picks a random promo feed and avoids repeating
 * the previous pick when more than one exists.
 */
package com

import africa.sputniknews.R

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.nostra13.universalimageloader.core.ImageLoader

import java.util.Locale
import java.util.Random

import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.hs.Background
import ru.belrolia.reader4.data.hs.Feed
import ru.belrolia.reader4.event.feed.SelectedNewsTab

class PromoBannerViewHolder(view: View, private var clickListener: View.OnClickListener?) : BaseViewHolder3(view) {

    private val bannerImage: ImageView? = view.findViewById(R.id.promo_banner_image)

    private val titleView: TextView? = view.findViewById(R.id.promo_banner_title)

    private val closeButton: ImageView? = view.findViewById(R.id.promo_banner_close_btn)

    fun setupScheme() {
        val imageView = this.bannerImage
        if (imageView != null) {
            imageView.setBackgroundColor(ThemeColors.getBackgroundColor(this.itemView.context, this.mTheme))
        }
    }

    fun bind(promoBannerItem: PromoBannerItem) {
        setupScheme()
        bindFeed(promoBannerItem.promoFeedId)
    }

    /**
     * Writes and commits the flag under getCloseKey(feedId) before calling the listener, which
     * receives the whole item view rather than the close button.
     */
    fun markClosed(str: String) {
        ApiEngineHelper.getInstance().putBooleanValue(getCloseKey(str), true)
        ApiEngineHelper.getInstance().commitBooleanDutyValues()
        val onClickListener = this.clickListener
        if (onClickListener != null) {
            onClickListener.onClick(this.itemView)
        }
    }

    /**
     * str is the feed id and str2 its URL. A null or empty URL selects the feed's news tab after
     * 100 ms. A URL containing ru.ria.ria, in any case, launches that package and logs any
     * failure. Any other URL is opened as a link.
     */
    fun openFeed(str: String?, str2: String?) {
        if (str2 == null || str2.length == 0) {
            SelectedNewsTab(str).postDelayed(100L)
        } else if (str2.contains("ru.ria.ria", true)) {
            val instance = ReaderApp.getInstance()
            try {
                AppLauncher.launchApp(instance, "ru.ria.ria")
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        } else {
            ShareHelper.openUrl(this.itemView.context, str2)
        }
    }

    /**
     * If no feed matches the id, nothing is set, so the views and listeners keep whatever an
     * earlier bind left.
     */
    fun bindFeed(str: String?) {
        val findFeedById = FeedRepository.findFeedById(str)
        if (findFeedById != null) {
            val textView = this.titleView
            if (textView != null) {
                // Locale.ROOT keeps the upper-casing the same on every device locale.
                textView.text = findFeedById.title.uppercase(Locale.ROOT)
            }
            val textView2 = this.titleView
            if (textView2 != null) {
                textView2.typeface = TypefaceProvider.getInstance().getTypeface()
            }
            this.itemView.setOnClickListener { openFeed(findFeedById.id, findFeedById.url) }
            val imageView = this.closeButton
            if (imageView != null) {
                imageView.setOnClickListener { markClosed(findFeedById.id) }
            }
            if (findFeedById.style != null && findFeedById.style.menu != null) {
                val background: Background? = findFeedById.style.menu.background
                // Without a non-empty background image, nothing is loaded and the ImageView keeps
                // its current content.
                if (background != null && !TextUtils.isEmpty(background.image)) {
                    ImageLoader.getInstance().displayImage(background.image, this.bannerImage)
                }
            }
        }
    }

    companion object {
        // Index of the last shown promo feed, so the same one is not picked twice in a row
        private var lastPickedIndex = -1

        /**
         * Appending the id gives each feed its own flag, e.g. id 42 gives
         * PROMO_FEED_BANNER_CLOSE_CLICKED42.
         */
        fun getCloseKey(feedId: String): String {
            return "PROMO_FEED_BANNER_CLOSE_CLICKED" + feedId
        }

        @JvmStatic
        fun getRandomFeed(): Feed? {
            val random = Random()
            val promoFeeds = FeedRepository.getPromoFeeds()
            var feed: Feed? = null
            if (!promoFeeds.isEmpty()) {
                var nextInt = random.nextInt(promoFeeds.size)
                // With one feed, index 0 is returned and lastPickedIndex stays unchanged. With
                // several, draws repeat until they differ from the last pick, e.g. size 3 and last
                // 1: a draw of 1 is redrawn until 0 or 2 comes up.
                if (promoFeeds.size > 1) {
                    while (nextInt == lastPickedIndex) {
                        nextInt = random.nextInt(promoFeeds.size)
                    }
                    lastPickedIndex = nextInt
                }
                feed = promoFeeds[nextInt]
            }
            return feed
        }
    }
}
