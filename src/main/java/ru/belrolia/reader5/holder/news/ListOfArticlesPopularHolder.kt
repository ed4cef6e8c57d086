/*
 * Binds one row of a popular-articles list. onBind wraps or takes a LinkedArticleItem and stores
 * it in linkedArticle. initControls then fills the rank number, title and date with scaled fonts.
 * When isLoadingImage is on, initImage sizes a square cover request and passes the built URL to
 * setImage, which loads it through Universal Image Loader with one listener kept by the holder.
 * isLoadingImage also chooses the layout: either the image block with a rank overlay, or a plain
 * rank column with the image block hidden.
 */
package ru.belrolia.reader5.holder.news

import africa.sputniknews.R
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.BaseViewHolder3
import com.DeviceUtils
import com.ItemPopularArticleBinding
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader4.data.article.Media
import ru.belrolia.reader4.data.article.body.LinkedArticleItem
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper
import ru.belrolia.reader5.listener.imageloader.NewsFeedImageLoaderListener
import ru.belrolia.reader5.ui.view.ScaledImageView
import ru.belrolia.reader5.util.ScreenUtils
import ru.belrolia.reader5.util.DateTimeHelperKt.getNewsFirstItemFormatDate
import ru.belrolia.riadata.settings.di.modules.applyScaledFont
import ru.belrolia.riadata.settings.di.modules.isLoadingImage

/**
 * Holder item для списка ([RecyclerView]) новостей.
 */

open class ListOfArticlesPopularHolder(val binding: ItemPopularArticleBinding) : BaseViewHolder3(binding.root) {

    /**
     * Created once per holder and tied to the same image view that setImage loads into, so every
     * bind reuses this one listener.
     */
    private val imageLoaderListener: ImageLoadingListener =
            NewsFeedImageLoaderListener(binding.itemPopularListOfArticlesImageView, null, null)

    /**
     * Replaced on every bind before the views are filled, so it refers to the article currently
     * shown.
     */
    var linkedArticle: LinkedArticleItem? = null

    companion object {
        const val PHONE_IMAGE_SIZE = 100
        const val MARGIN_TABLET = 100
        const val TABLET_IMAGE_SIZE = 100
        /**
         * Applies MARGIN_TABLET dp, converted to pixels, as both start and end margin on the given
         * row, but only when the check passes and the position is after the first; position 0
         * keeps its margins. The row's layout params must be RelativeLayout.LayoutParams or the
         * cast throws.
         */
        fun setupLayoutParamsForItemTabletList(pItemView: View, pPosition: Int) {
            if (!DeviceUtils.isTablet() && pPosition > 0) {
                val layoutParams = pItemView.layoutParams as RelativeLayout.LayoutParams
                layoutParams.marginStart = ScreenUtils.pxFromDp(pItemView.context,
                        MARGIN_TABLET.toFloat()).toInt()
                layoutParams.marginEnd = ScreenUtils.pxFromDp(pItemView.context,
                        MARGIN_TABLET.toFloat()).toInt()
                pItemView.layoutParams = layoutParams
            }
        }
    }

    /**
     * position is zero-based, and the shown rank is position + 1, so position 0 displays 1 and
     * position 4 displays 5.
     */
    private fun initControls(item: LinkedArticleItem, position: Int) {
        setSizes()
        if (isLoadingImage) {
            binding.countWoPhotoLayout.visibility = View.GONE
            binding.countView.text = (position + 1).toString()
            binding.countView.applyScaledFont(R.style.header_3)
        } else {
            binding.imageLayout.visibility = View.GONE
            binding.countWoPhotoView.text = (position + 1).toString()
            binding.countWoPhotoView.applyScaledFont(R.style.header_3)
        }
        // The views row is hidden and its text cleared on every bind, so a recycled holder never
        // shows an earlier count.
        binding.dateView.visibility = View.VISIBLE
        binding.viewsLayout.visibility = View.GONE
        binding.viewsView.text = ""
        binding.titleView.text = item.linkedArticleTitle
        binding.titleView.applyScaledFont(R.style.list_of_articles_sp21_small_item_title)
        binding.dateView.text = getNewsFirstItemFormatDate(item.publishedAt)
        binding.dateView.applyScaledFont(R.style.list_of_articles_sp21_small_item_date)
        binding.viewsView.applyScaledFont(R.style.list_of_articles_sp21_small_item_date)
    }

    /**
     * Re-shows imageLayout, which initControls hides when images are off, so a recycled row gets
     * its image block back.
     */
    private fun initImage(media: Media?) {
        binding.imageLayout.visibility = View.VISIBLE
        // The starting value is replaced in both branches by a pixel size, which is used as both
        // width and height of the requested image.
        var size = TABLET_IMAGE_SIZE
        val layoutParams: ViewGroup.MarginLayoutParams
        if (DeviceUtils.isTablet()) {
            size = DeviceUtils.dpToPx(TABLET_IMAGE_SIZE)
            layoutParams = binding.separatorView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.marginStart = ScreenUtils.pxFromDp(itemView.context, 128f).toInt()
            binding.separatorView.layoutParams = layoutParams
        } else {
            size = DeviceUtils.dpToPx(PHONE_IMAGE_SIZE)
            layoutParams = binding.separatorView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.marginStart = ScreenUtils.pxFromDp(itemView.context, 128f).toInt()
            binding.separatorView.layoutParams = layoutParams
        }
        // The placeholder colour goes in before the request, so a recycled row does not show the
        // previous article's picture while the new one loads.
        binding.itemPopularListOfArticlesImageView.setImageResource(R.color.placeholder_primary)
        if (isLoadingImage) {
            // A null cover skips the request and the placeholder stays.
            media?.run {
                setImage(ApiEngineHelper.getInstance().buildImageUrl(itemView.context, issuer, id!!, size, size, 10, etag))
            }
        }
    }

    /**
     * span is passed as the rank position, so the row displays span + 1.
     */
    override fun onBind(pArticle: ArticleShort, span: Int) {
        val linkedArticleItem = LinkedArticleItem(pArticle)
        linkedArticle = linkedArticleItem
        initControls(linkedArticleItem, span)

        if (isLoadingImage) {
            initImage(pArticle.cover)
        }
        // initControls makes the date visible, and this line hides it again, so rows bound from
        // ArticleShort end up with no date.
        binding.dateView.visibility = View.GONE
    }

    /**
     * Only the image width is set, to 100 dp converted to pixels. The height is left to the
     * layout.
     */
    open fun setSizes() {
        val lp = binding.itemPopularListOfArticlesImageView.layoutParams
        var sizeTemp = 100f
        if (DeviceUtils.isTablet()) {
            sizeTemp = ScreenUtils.pxFromDp(itemView.context, 100f)
        } else {
            sizeTemp = ScreenUtils.pxFromDp(itemView.context, 100f)
        }
        lp.width = sizeTemp.toInt()
        binding.itemPopularListOfArticlesImageView.layoutParams = lp
    }

    fun onBind(pArticle: LinkedArticleItem) {
        linkedArticle = pArticle
        // The position is fixed at 1, so rows bound this way always display rank 2 and keep the
        // date visible.
        initControls(pArticle, 1)
        if (isLoadingImage) {
            initImage(pArticle.cover)
        }
    }

    private fun setImageRatio(imageView: ImageView, ratio: Double) {
        (imageView as ScaledImageView).setRatio(ratio)
    }

    /**
     * Установить изображение.
     *
     * @param pUrlImage урл изображения.
     */
    open fun setImage(pUrlImage: String?) {
        // A null or empty URL starts no load, and the image view keeps whatever initImage set.
        if (pUrlImage.isNullOrEmpty()) {
            return
        }
        // Фоновая загрузка изображения.
        ImageLoader.getInstance().displayImage(
                pUrlImage,
                binding.itemPopularListOfArticlesImageView,
                ImageLoaderHelper.getInstance().configItemListArticleImage,  // Слушаем результат загрузки.
                imageLoaderListener
        )
    }
}
