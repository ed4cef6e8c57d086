/*
 * Binds one radio-program row. onBind(ArticleShort) stores a LinkedArticleItem and takes the
 * program name from the article's tags. initControls then fills the title, date and optional
 * program-name row, and initImage requests the cover when isLoadingImage is set. The holder
 * switches between noImageLayout and imageLayout. initControls always shows noImageLayout, and
 * initImage hides it while showing imageLayout, so calling initImage after initControls leaves
 * only the image block. setImage loads the URL in the background through Universal Image Loader
 * with the holder's single listener.
 */
package ru.belrolia.reader5.holder.news

import africa.sputniknews.R
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.BaseViewHolder3
import com.DeviceUtils
import com.RadioListItemBinding
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader4.data.article.Media
import ru.belrolia.reader4.data.article.body.LinkedArticleItem
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper
import ru.belrolia.reader5.listener.imageloader.NewsFeedImageLoaderListener
import ru.belrolia.reader5.util.ScreenUtils
import ru.belrolia.reader5.util.DateTimeHelperKt.getNewsFirstItemFormatDate
import ru.belrolia.riadata.settings.di.modules.applyScaledFont
import ru.belrolia.riadata.settings.di.modules.isLoadingImage

/**
 * Holder item для списка ([RecyclerView]) новостей.
 */

open class ListOfArticlesRadioHolder(val binding: RadioListItemBinding) : BaseViewHolder3(binding.root) {

    private val imageLoaderListener: ImageLoadingListener =
            NewsFeedImageLoaderListener(binding.itemRadioListOfArticlesImageView, null, null)

    var linkedArticle: LinkedArticleItem? = null
    /**
     * Holder state read by initControls. Only onBind(ArticleShort) resets and sets it, so
     * onBind(LinkedArticleItem) shows whatever name the previous ArticleShort bind left on this
     * holder.
     */
    private var programName: String? = null

    companion object {
        const val PHONE_IMAGE_SIZE = 100
        const val MARGIN_TABLET = 100
        const val TABLET_IMAGE_SIZE = 100
        /**
         * Applies MARGIN_TABLET dp, converted to pixels, as start and end margins on rows after
         * position 0 when the check passes. It needs RelativeLayout.LayoutParams on the row.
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
     * The program-name row is hidden first and shown only for a non-empty name, so a null or empty
     * name keeps it hidden.
     */
    private fun initControls(item: LinkedArticleItem) {
        setSizes()
        // With images off, imageLayout is hidden and noImageLayout, shown below, is the only
        // block.
        if (!isLoadingImage) {
            binding.imageLayout.visibility = View.GONE
        }
        binding.noImageLayout.visibility = View.VISIBLE
        binding.programNameView.visibility = View.GONE
        binding.programNameView.applyScaledFont(R.style.list_of_articles_sp21_radio_item_feed)
        if (!programName.isNullOrEmpty()) {
            binding.programNameView.visibility = View.VISIBLE
            binding.programNameView.text = programName
        }
        binding.titleView.text = item.linkedArticleTitle
        binding.titleView.applyScaledFont(R.style.list_of_articles_sp21_small_item_title)
        binding.dateView.text = getNewsFirstItemFormatDate(item.publishedAt)
        binding.dateView.applyScaledFont(R.style.list_of_articles_sp21_small_item_date)
    }

    /**
     * noImageLayout is hidden here after initControls showed it, so the order of these two calls
     * decides which block is visible.
     */
    private fun initImage(media: Media?) {
        binding.imageLayout.visibility = View.VISIBLE
        binding.noImageLayout.visibility = View.GONE
        var size = TABLET_IMAGE_SIZE
        val layoutParams: ViewGroup.MarginLayoutParams
        // The image container's start margin is 128 dp on a tablet and 178 dp on a phone. The
        // request size is the matching dp constant converted to pixels, used for both width and
        // height.
        if (DeviceUtils.isTablet()) {
            size = DeviceUtils.dpToPx(TABLET_IMAGE_SIZE)
            layoutParams = binding.imageContainer.layoutParams as RelativeLayout.LayoutParams
            layoutParams.marginStart = ScreenUtils.pxFromDp(itemView.context, 128f).toInt()
            binding.imageContainer.layoutParams = layoutParams
        } else {
            size = DeviceUtils.dpToPx(PHONE_IMAGE_SIZE)
            layoutParams = binding.imageContainer.layoutParams as RelativeLayout.LayoutParams
            layoutParams.marginStart = ScreenUtils.pxFromDp(itemView.context, 178f).toInt()
            binding.imageContainer.layoutParams = layoutParams
        }
        // The placeholder colour is set before loading, so a recycled row does not flash the
        // previous cover.
        binding.itemRadioListOfArticlesImageView.setImageResource(R.color.placeholder_primary)
        if (isLoadingImage) {
            // A null cover makes no request and the placeholder stays.
            media?.run {
                setImage(ApiEngineHelper.getInstance().buildImageUrl(itemView.context, issuer, id!!, size, size, 10, etag))
            }
        }
    }

    public fun onBind(pArticle: ArticleShort) {
        val linkedArticleItem = LinkedArticleItem(pArticle)
        linkedArticle = linkedArticleItem

        // Название программы берётся из первого тега типа supertag.
        programName = null
        // A null tag list leaves programName null, which keeps the program-name row hidden.
        pArticle.tags?.let {
            if (it.size > 0) {
                for (tag in it) {
                    if (tag.type == "supertag") {
                        // programName is cleared before this loop, so an article with no
                        // supertag leaves the program name row hidden on this recycled
                        // holder.
                        programName = tag.title
                        break
                    }
                }
            }
        }


        // linkedArticle was assigned just above from linkedArticleItem, so it is non-null at this
        // call.
        initControls(linkedArticle!!)
        if (isLoadingImage) {
            initImage(pArticle.cover)
        }
    }

    /**
     * Sets the image width and the separator's minimum height, each to 100 dp converted to pixels.
     */
    open fun setSizes() {
        val lp = binding.itemRadioListOfArticlesImageView.layoutParams
        var sizeTemp = 100f
        if (DeviceUtils.isTablet()) {
            sizeTemp = ScreenUtils.pxFromDp(itemView.context, 100f)
        } else {
            sizeTemp = ScreenUtils.pxFromDp(itemView.context, 100f)
        }
        lp.width = sizeTemp.toInt()
        binding.itemRadioListOfArticlesImageView.layoutParams = lp
        // This holds the separator view itself, not its layout params, so the minimum height is
        // set straight on the view.
        val lpSep = binding.separatorView
        sizeTemp = 100f
        if (DeviceUtils.isTablet()) {
            sizeTemp = ScreenUtils.pxFromDp(itemView.context, 100f)
        } else {
            sizeTemp = ScreenUtils.pxFromDp(itemView.context, 100f)
        }
        lpSep.minimumHeight = sizeTemp.toInt()
    }

    /**
     * Leaves programName untouched, so the program-name row reflects the last ArticleShort bind on
     * this holder.
     */
    fun onBind(pArticle: LinkedArticleItem) {
        linkedArticle = pArticle
        initControls(pArticle)
        if (isLoadingImage) {
            initImage(pArticle.cover)
        }
    }

    /**
     * Установить изображение.
     *
     * @param pUrlImage урл изображения.
     */
    open fun setImage(pUrlImage: String?) {
        // A null or empty URL starts no load, leaving the placeholder set by initImage.
        if (pUrlImage.isNullOrEmpty()) {
            return
        }
        // Фоновая загрузка изображения.
        ImageLoader.getInstance().displayImage(
                pUrlImage,
                binding.itemRadioListOfArticlesImageView,
                ImageLoaderHelper.getInstance().configItemListArticleImage,  // Слушаем результат загрузки.
                imageLoaderListener
        )
    }
}
