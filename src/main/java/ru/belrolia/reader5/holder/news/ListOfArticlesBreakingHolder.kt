/*
 * Binds a breaking-news list row: a title, a formatted publish date and, when image loading is
 * enabled, a cover picture whose size and aspect depend on DeviceUtils.isTablet(). Both onBind
 * overloads reduce their input to a LinkedArticleItem, stored in linkedArticle, then run
 * initControls. That sets the image width through setSizes and hides the image container if images
 * are off. With images on, initImage then runs: it reshows the container, sets the ratio and the
 * text's start margin, and starts or cancels the load. The companion helper adjusts margins on a
 * text view and a separator view independently of binding.
 */
package ru.belrolia.reader5.holder.news

import africa.sputniknews.R

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.BaseViewHolder3
import com.ListOfArticlesBreakingBinding
import com.DeviceUtils
import com.nostra13.universalimageloader.core.ImageLoader

import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader4.data.article.Media
import ru.belrolia.reader4.data.article.body.LinkedArticleItem
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper
import ru.belrolia.reader5.ui.view.ScaledImageView
import ru.belrolia.reader5.util.ScreenUtils
import ru.belrolia.reader5.util.DateTimeHelperKt.getNewsFirstItemFormatDate
import ru.belrolia.riadata.settings.di.modules.applyScaledFont
import ru.belrolia.riadata.settings.di.modules.isLoadingImage

open class ListOfArticlesBreakingHolder (val binding: ListOfArticlesBreakingBinding) : BaseViewHolder3(binding.root)  {

    /**
     * Last bound article; onBind(ArticleShort) wraps its input so the field has the same type
     * either way.
     */
    var linkedArticle: LinkedArticleItem? = null

    private fun initControls(pArticle: LinkedArticleItem) {
        setSizes()

        // Hiding happens here and reshowing in initImage, so a recycled row gets the right
        // container visibility whichever way the setting goes.
        if(!isLoadingImage()) {
            binding.imageContainer.visibility = View.GONE
        }

        binding.titleView.text = pArticle.linkedArticleTitle
        applyScaledFont(binding.titleView, R.style.list_of_articles_sp21_small_item_title)

        binding.dateView.text = getNewsFirstItemFormatDate(pArticle.publishedAt)
        applyScaledFont(binding.dateView, R.style.list_of_articles_sp21_small_item_date)
    }

    private fun initImage(pMedia: Media?) {
        binding.imageContainer.visibility = View.VISIBLE
        // Both branches give 100dp, so the requested width does not depend on the device type.
        val newImageSizeX: Int = if (DeviceUtils.isTablet()) DeviceUtils.dpToPx(100) else DeviceUtils.dpToPx(100)
        setImageRatio(binding.itemBreakingImageView, 1.0)

        // A phone (isTablet() true) requests a square 100x100dp image at ratio 1.0; a tablet overrides to 100x150dp at
        // ratio 1.5.
        var newImageSizeY = newImageSizeX
        // When isTablet() returns false the request becomes 100x150dp at ratio 1.5; when it
        // returns true it stays 100x100dp at the ratio 1.0 set above.
        if (!DeviceUtils.isTablet()) {
            newImageSizeY = DeviceUtils.dpToPx(150)
            setImageRatio(binding.itemBreakingImageView, 1.5)
        }

        val params = binding.contentLayout.layoutParams as RelativeLayout.LayoutParams
        // The text is pushed past the image: 128dp start margin on a phone, 178dp on a tablet.
        val marginDp = if (DeviceUtils.isTablet()) {
            ScreenUtils.pxFromDp(itemView.context, 128f)
        } else {
            ScreenUtils.pxFromDp(itemView.context, 178f)
        }

        params.marginStart = marginDp.toInt()
        binding.contentLayout.layoutParams = params

        // pMedia.id must be non-null here or the !! throws; the 10 and the etag are passed to
        // buildImageUrl as given.
        if (isLoadingImage() && pMedia != null) {
            setImage(ApiEngineHelper.getInstance().buildImageUrl(
                itemView.context, pMedia.issuer,
                pMedia.id!!, newImageSizeX, newImageSizeY, 10, pMedia.etag
            ))
        } else {
            // Cancelling any pending load and clearing the drawable keeps a recycled row from
            // showing the previous article's picture.
            ImageLoader.getInstance().cancelDisplayTask(binding.itemBreakingImageView)
            binding.itemBreakingImageView.setImageDrawable(null)
        }
    }

    /**
     * Requires the view to be a ScaledImageView; any other ImageView makes the cast throw.
     */
    private fun setImageRatio(pImageView: ImageView, pFactor: Double) {
        (pImageView as ScaledImageView).setRatio(pFactor)
    }

    /**
     * Open so subclasses can change how the URL is loaded; a null or empty URL leaves the current
     * drawable in place.
     */
    open fun setImage(pImageUrl: String?) {
        if (pImageUrl.isNullOrEmpty()) {
            return
        }
        ImageLoader.getInstance().displayImage(pImageUrl,
            binding.itemBreakingImageView,
            ImageLoaderHelper.getInstance().configItemListArticleImage,
            null)
    }

    /**
     * Width is 100dp when isTablet() returns true and 150dp otherwise; the height is not touched
     * here.
     */
    open fun setSizes() {
        val imageParams = binding.itemBreakingImageView.layoutParams
        imageParams.width = if (DeviceUtils.isTablet())
            ScreenUtils.pxFromDp(itemView.context, 100f).toInt() else
            ScreenUtils.pxFromDp(itemView.context, 150f).toInt()
        binding.itemBreakingImageView.layoutParams = imageParams
    }

    fun onBind(pArticle: LinkedArticleItem) {
        linkedArticle = pArticle
        initControls(pArticle)
        if (isLoadingImage()) {
            initImage(pArticle.cover)
        }
    }

    fun onBind(pArticle: ArticleShort) {
        linkedArticle = LinkedArticleItem(pArticle)
        // The !! cannot fail because linkedArticle was assigned on the line above.
        initControls(linkedArticle!!)
        if (isLoadingImage()) {
            initImage(pArticle.cover)
        }
    }

    companion object {
        const val MARGIN_TABLET = 100

        /**
         * As the name says, margins are applied only on tablets (isTablet() false), and only when pType is
         * positive; otherwise layout params are left untouched.
         */
        fun setupLayoutParamsForItemTabletList(pTextView: View, pSeparatorView: View, pType: Int) {
            // Example: with pType 1 and isTablet() false, both views get 100dp start and end
            // margins; with pType 0 or isTablet() true nothing changes.
            if (!DeviceUtils.isTablet() && pType > 0) {
                val paramsText = pTextView.layoutParams as RelativeLayout.LayoutParams
                paramsText.marginStart = ScreenUtils.pxFromDp(pTextView.context, MARGIN_TABLET.toFloat()).toInt()
                paramsText.marginEnd = ScreenUtils.pxFromDp(pTextView.context, MARGIN_TABLET.toFloat()).toInt()
                pTextView.layoutParams = paramsText

                val paramsSeparator = pSeparatorView.layoutParams as RelativeLayout.LayoutParams
                paramsSeparator.marginStart = ScreenUtils.pxFromDp(pSeparatorView.context, MARGIN_TABLET.toFloat()).toInt()
                paramsSeparator.marginEnd = ScreenUtils.pxFromDp(pSeparatorView.context, MARGIN_TABLET.toFloat()).toInt()
                pSeparatorView.layoutParams = paramsSeparator
            }
        }
    }
}
