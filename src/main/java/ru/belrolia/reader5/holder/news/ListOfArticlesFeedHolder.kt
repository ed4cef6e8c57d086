/*
 * Binds a feed tile that shows a title and then one of two layouts. When images are enabled and a
 * cover exists, it shows a wide cover image with a badge; otherwise it shows a fixed-height
 * text-only card. If the article's parsed extra carries both a list id and a main page, a TagItem
 * is stored on itemRoot under catalog_item_tag_feed_id. When that main page also reports a
 * positive list size, the row shows a rounded count of the list's articles. Visibility and item
 * height are reset at the start of onBind so a recycled holder starts from the same state.
 * setImage sends every load through one listener built per holder around the same image view.
 */
package ru.belrolia.reader5.holder.news

import africa.sputniknews.R

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.BaseViewHolder3
import com.ListOfArticlesFeedBinding
import com.DeviceUtils
import androidx.core.content.ContextCompat
import com.LocaleUtils
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader4.data.article.TagItem
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper
import ru.belrolia.reader5.listener.imageloader.NewsFeedImageLoaderListener
import ru.belrolia.reader5.ui.view.RoundedImageView
import ru.belrolia.reader5.ui.view.ScaledImageView
import ru.belrolia.reader5.util.ScreenUtils
import ru.belrolia.riadata.settings.consts.RiaFontSize
import ru.belrolia.riadata.settings.di.modules.applyScaledFont
import ru.belrolia.riadata.settings.di.modules.getRiaFontSize
import ru.belrolia.riadata.settings.di.modules.isLoadingImage
import ru.belrolia.sp21.data.article.ExtraObjectArticle

open class ListOfArticlesFeedHolder(val binding: ListOfArticlesFeedBinding) : BaseViewHolder3(binding.root) {

    var image: RoundedImageView = binding.feedItemImageView
    /**
     * Created once per holder and tied to image, so every load this holder starts reports to the
     * same listener.
     */
    private val imageLoaderListener: ImageLoadingListener = NewsFeedImageLoaderListener(image, null, null)

    private fun setImageRatio(pImageView: ImageView, pFactor: Double) {
        (pImageView as ScaledImageView).setRatio(pFactor)
    }

    fun onBind(pArticle: ArticleShort) {
        // The same 2.2 factor divides the requested image height in the cover branch below.
        setImageRatio(image, 2.2)
        binding.titleView.text = pArticle.title
        applyScaledFont(binding.titleView, R.style.catalog_sp21_multimedia_item_title)
        image.visibility = View.VISIBLE
        binding.badgeView.visibility = View.VISIBLE
        // The count and more views start hidden and are shown only when the extra reports a
        // positive list size.
        binding.articlesCountView.visibility = View.GONE
        applyScaledFont(binding.articlesCountView, R.style.list_of_articles_sp21_feed_item_articles)
        binding.moreView.visibility = View.GONE
        applyScaledFont(binding.moreView, R.style.list_of_articles_sp21_feed_item_articles)

        val params = binding.itemLayout.layoutParams
        // Restores wrap-content because the no-image branch below fixes the height at 160dp, which
        // a recycled holder would otherwise keep.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.itemLayout.layoutParams = params

        if (pArticle.parsedExtra != null) {
            // The cast throws unless parsedExtra is an ExtraObjectArticle.
            val extraArticle = pArticle.parsedExtra as ExtraObjectArticle
            if (extraArticle.listId != null) {
                if (extraArticle.mainPage != null) {
                    if (null != extraArticle.mainPage?.listSize && extraArticle.mainPage?.listSize!! > 0) {
                        binding.articlesCountView.visibility = View.VISIBLE
                        binding.moreView.visibility = View.VISIBLE
                        val count = extraArticle.mainPage?.listSize?.toString()
                        var textCount = "0"
                        // Up to 10 articles shows the "more" label, larger lists a rounded-down count
                        count?.let {
                            // Examples: 7 gives the more string, 35 gives "30+", 95 gives "80+"
                            // and 150 gives "99+". Since listSize is positive here, the 0 case
                            // never reaches this branch.
                            textCount = when (it.toInt()) {
                                in 0..10 -> {
                                    itemView.resources.getString(R.string.more)
                                }
                                in 11..20 -> "10+"
                                in 21..30 -> "20+"
                                in 31..40 -> "30+"
                                in 41..50 -> "40+"
                                in 51..60 -> "50+"
                                in 61..70 -> "60+"
                                in 71..80 -> "70+"
                                in 81..99 -> "80+"
                                else -> "99+"
                            }
                        }
                        binding.articlesCountView.text = textCount
                        binding.moreView.text = textCount
                        // Only with images off and an XL or XXL font size is a 24dp bottom margin
                        // added under the title; other cases leave the margin as it was.
                        if (!isLoadingImage() && (getRiaFontSize() == RiaFontSize.XL || getRiaFontSize() == RiaFontSize.XXL)) {
                            val titleParams = binding.titleView.layoutParams as LinearLayout.LayoutParams
                            titleParams.bottomMargin = DeviceUtils.dpToPx(24)
                            binding.titleView.layoutParams = titleParams
                        }
                    }

                    // listId was checked non-null above, so the !! holds; the cover's sourceUrl
                    // may be null.
                    val item = TagItem(pArticle.issuer, extraArticle.listId!!,
                        pArticle.title, pArticle.cover?.sourceUrl)
                    binding.itemRoot.setTag(R.id.catalog_item_tag_feed_id, item)
                }
            }
        }
        applyScaledFont(binding.articlesCountView, R.style.list_of_articles_sp21_feed_item_articles)
        // Only RTL locales change the title gravity and background; other binds leave the values
        // already on the views.
        if (LocaleUtils.isRtl()) {
            binding.titleView.gravity = Gravity.RIGHT
            binding.itemLayout.background = ContextCompat.getDrawable(binding.itemLayout.context, R.drawable.list_of_articles_feed_bg_rtl)
        }
        if (isLoadingImage() && pArticle.cover != null) {
            // With a cover shown, moreView is hidden even if the count block above made it
            // visible; articlesCountView keeps its state.
            binding.moreView.visibility = View.GONE
            pArticle.cover?.let {

                // Example: if dpToPx(320) returns 640, the width is 640 / 2.2 = 290.9, truncated
                // to 290.
                val newImageSizeY = DeviceUtils.dpToPx(320)
                val newImageSizeX = (newImageSizeY / 2.2).toInt()

                // it.id must be non-null or the !! throws.
                setImage(image, ApiEngineHelper.getInstance().buildImageUrl(
                        itemView.context, it.issuer, it.id!!,
                        newImageSizeX, newImageSizeY, 10, it.etag
                ))
            }
        } else {
            val defParams = binding.itemLayout.layoutParams

            // Without an image the card gets a fixed 160dp height, and moreView is shown in this
            // branch regardless of the list size.
            defParams.height = DeviceUtils.dpToPx(160)
            binding.itemLayout.layoutParams = defParams

            image.visibility = View.GONE
            binding.badgeView.visibility = View.GONE
            binding.moreView.visibility = View.VISIBLE
        }
    }

    open fun setImage(pImageView: ImageView, pImageUrl: String?) {
        // A null or empty URL returns early, leaving whatever the view already shows.
        if (pImageUrl.isNullOrEmpty()) return
        ImageLoader.getInstance().displayImage(pImageUrl,
                pImageView,
                ImageLoaderHelper.getInstance().configArticleImage,
                imageLoaderListener)
    }

    companion object {
        const val MARGIN_TABLET = 100

        fun setupLayoutParamsForItemTabletList(pImageView: View, pTextLayout: LinearLayout, pArticlesLayout: LinearLayout, pType: Int) {
            // Applies 100dp start and end margins to all three views only when isTablet() returns
            // false and pType is above zero; otherwise none of them change.
            if (!DeviceUtils.isTablet() && pType > 0) {
                val paramsImage = pImageView.layoutParams as RelativeLayout.LayoutParams
                paramsImage.setMarginStart(ScreenUtils.pxFromDp(pImageView.context, MARGIN_TABLET.toFloat()).toInt())
                paramsImage.setMarginEnd(ScreenUtils.pxFromDp(pImageView.context, MARGIN_TABLET.toFloat()).toInt())
                pImageView.layoutParams = paramsImage

                val paramsTextLayout = pTextLayout.layoutParams as RelativeLayout.LayoutParams
                paramsTextLayout.marginStart = ScreenUtils.pxFromDp(pTextLayout.context, MARGIN_TABLET.toFloat()).toInt()
                paramsTextLayout.marginEnd = ScreenUtils.pxFromDp(pTextLayout.context, MARGIN_TABLET.toFloat()).toInt()
                pTextLayout.setLayoutParams(paramsTextLayout)

                val paramsArticleLayout = pArticlesLayout.layoutParams as RelativeLayout.LayoutParams
                paramsArticleLayout.marginStart = ScreenUtils.pxFromDp(pArticlesLayout.context, MARGIN_TABLET.toFloat()).toInt()
                paramsArticleLayout.marginEnd = ScreenUtils.pxFromDp(pArticlesLayout.context, MARGIN_TABLET.toFloat()).toInt()
                pArticlesLayout.setLayoutParams(paramsArticleLayout)
            }
        }
    }
}
