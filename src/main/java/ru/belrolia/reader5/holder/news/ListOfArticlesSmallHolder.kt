/*
 * Binds a news article into a small list row: a title, a formatted date and, when image loading is
 * on, a cover image sized by device class. Either onBind overload stores a LinkedArticleItem in
 * linkedArticle, then initControls sets the text and fonts and calls setSizes. The ArticleShort
 * overload also picks a type icon: the big one over the image when images load, the small one
 * otherwise. initImage works out pixel sizes, the aspect ratio and a start margin, builds a URL
 * and hands it to setImage, which loads it through the shared image loader with a listener made
 * once per holder.
 */
package ru.belrolia.reader5.holder.news

import africa.sputniknews.R

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.BaseViewHolder3
import com.DeviceUtils
import com.ListOfArticlesSmallBinding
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

open class ListOfArticlesSmallHolder (val binding: ListOfArticlesSmallBinding) :
  BaseViewHolder3(binding.root)
{

  /**
   * Holds the item from the latest bind; the ArticleShort overload wraps its argument in a new
   * LinkedArticleItem before storing it here.
   */
  var linkedArticle: LinkedArticleItem? = null

  /**
   * Built once against binding.imageView and reused for every displayImage call from setImage, so
   * rebinding does not create a new listener.
   */
  private val imageLoaderListener: ImageLoadingListener = NewsFeedImageLoaderListener(binding.imageView, null, null)

  /**
   * Runs first on every bind. When image loading is off the image container is hidden here; only
   * initImage makes it visible again, and both onBind overloads call initImage only when image
   * loading is on.
   */
  private fun initControls(item: LinkedArticleItem) {
    setSizes()
    if (!isLoadingImage) {
      binding.imageContainer.visibility = View.GONE
    }

    binding.dateView.visibility = View.VISIBLE

    binding.titleView.text = item.linkedArticleTitle
    binding.titleView.applyScaledFont(R.style.list_of_articles_sp21_small_item_title)

    binding.dateView.text = getNewsFirstItemFormatDate(item.publishedAt)
    binding.dateView.applyScaledFont(R.style.list_of_articles_sp21_small_item_date)
  }

  /**
   * The cast is unchecked, so binding.imageView must be a ScaledImageView in the layout or this
   * throws ClassCastException.
   */
  private fun setImageRatio(view: ImageView, ratio: Double) {
    (view as ScaledImageView).setRatio(ratio)
  }

  /**
   * Open, so subclasses can change the image width. Phones (isTablet() true) get PHONE_IMAGE_SIZE
   * (100dp) and tablets TABLET_IMAGE_WIDTH (150dp), matching the widths used in initImage.
   */
  open fun setSizes() {
    val params = binding.imageView.layoutParams
    // The dp constant is passed to ScreenUtils.pxFromDp as a Float and the result is truncated
    // with toInt(); with isTablet() true the width comes from the 100 constant, otherwise from
    // 150.
    params.width = if (DeviceUtils.isTablet()) {
      ScreenUtils.pxFromDp(itemView.context, PHONE_IMAGE_SIZE.toFloat()).toInt()
    } else {
      ScreenUtils.pxFromDp(itemView.context, TABLET_IMAGE_WIDTH.toFloat()).toInt()
    }
    binding.imageView.layoutParams = params
  }

  /**
   * Makes the container visible before any loading check, so callers must gate this on
   * isLoadingImage. The height is 100 through DeviceUtils.dpToPx in both branches, because
   * TABLET_IMAGE_HEIGHT and PHONE_IMAGE_SIZE are both 100.
   */
  private fun initImage(media: Media?) {
    binding.imageContainer.visibility = View.VISIBLE

    val imageWidth: Int
    val imageHeight = if (DeviceUtils.isTablet()) {
      DeviceUtils.dpToPx(TABLET_IMAGE_HEIGHT)
    } else {
      DeviceUtils.dpToPx(PHONE_IMAGE_SIZE)
    }

    // The ratio is reset to 1.0 first so the isTablet() branch keeps a square; the other branch
    // overrides it with 1.5, which matches its 150 width against a 100 height.
    setImageRatio(binding.imageView, 1.0)
    if (DeviceUtils.isTablet()) {
      imageWidth = imageHeight
    } else {
      imageWidth = DeviceUtils.dpToPx(TABLET_IMAGE_WIDTH)
      setImageRatio(binding.imageView, 1.5)
    }
    // The cast requires imageLayout to sit inside a RelativeLayout.
    val layoutParams = binding.imageLayout.layoutParams as RelativeLayout.LayoutParams

    // Phone offset is 128dp and tablet offset is 258dp. Both are set on every bind, so a recycled
    // view never keeps a stale margin.
    layoutParams.marginStart =
      if (DeviceUtils.isTablet()) {
        ScreenUtils.pxFromDp(itemView.context, 128F).toInt()
      } else {
        ScreenUtils.pxFromDp(itemView.context, 258F).toInt()
      }
    binding.imageLayout.layoutParams = layoutParams

    // media.id is asserted non-null with !!, so a cover without an id throws here. Height is
    // passed before width, and the 10 and the etag go to buildImageUrl unchanged.
    if (isLoadingImage && media != null) {
      setImage(
        ApiEngineHelper.getInstance().buildImageUrl(
            itemView.context, media.issuer, media.id!!, imageHeight, imageWidth, 10, media.etag
        )
      )
    }
  }

  /**
   * Open for subclasses. A null or empty URL makes no request and does not clear the view, so the
   * view keeps whatever it last showed.
   */
  open fun setImage(imageUrl: String?) {
    if (imageUrl != null && imageUrl.isNotEmpty()) {
      ImageLoader.getInstance().displayImage(
          imageUrl,
          binding.imageView,
          ImageLoaderHelper.getInstance().configItemListArticleImage,
          imageLoaderListener
      )
    }
  }

  /**
   * Used only by the ArticleShort bind when images are off. Types without an icon get INVISIBLE
   * rather than GONE, so the icon's space stays reserved in the row.
   */
  private fun setSmallTypeIcons(article: ArticleShort) {
    when (article.articleType) {
      ArticleShort.ArticleType.PHOTOBOOK -> {
        binding.smallTypeIcon.visibility = View.VISIBLE
        binding.smallTypeIcon.setImageResource(R.drawable.ic_25_photo)
      }
      ArticleShort.ArticleType.VIDEO -> {
        binding.smallTypeIcon.visibility = View.VISIBLE
        binding.smallTypeIcon.setImageResource(R.drawable.ic_25_video)
      }
      ArticleShort.ArticleType.INFOGRAPHICS -> {
        binding.smallTypeIcon.visibility = View.VISIBLE
        binding.smallTypeIcon.setImageResource(R.drawable.ic_25_infografic)
      }
      ArticleShort.ArticleType.POLL -> {
        binding.smallTypeIcon.visibility = View.VISIBLE
        binding.smallTypeIcon.setImageResource(R.drawable.ic_25_victorina)
      }
      ArticleShort.ArticleType.PODCAST -> {
        binding.smallTypeIcon.visibility = View.VISIBLE
        binding.smallTypeIcon.setImageResource(R.drawable.ic_25_podcast)
      }
      else -> binding.smallTypeIcon.visibility = View.INVISIBLE
    }
  }

  /**
   * Same type-to-icon mapping as setSmallTypeIcons, but it shows the 100-size drawables on
   * bigTypeIcon, for rows that load images.
   */
  private fun setBigTypeIcons(article: ArticleShort) {
    when (article.articleType) {
      ArticleShort.ArticleType.PHOTOBOOK -> {
        binding.bigTypeIcon.visibility = View.VISIBLE
        binding.bigTypeIcon.setImageResource(R.drawable.ic_100_photo)
      }
      ArticleShort.ArticleType.VIDEO -> {
        binding.bigTypeIcon.visibility = View.VISIBLE
        binding.bigTypeIcon.setImageResource(R.drawable.ic_100_video)
      }
      ArticleShort.ArticleType.INFOGRAPHICS -> {
        binding.bigTypeIcon.visibility = View.VISIBLE
        binding.bigTypeIcon.setImageResource(R.drawable.ic_100_infographic)
      }
      ArticleShort.ArticleType.POLL -> {
        binding.bigTypeIcon.visibility = View.VISIBLE
        binding.bigTypeIcon.setImageResource(R.drawable.ic_100_victorina)
      }
      ArticleShort.ArticleType.PODCAST -> {
        binding.bigTypeIcon.visibility = View.VISIBLE
        binding.bigTypeIcon.setImageResource(R.drawable.ic_100_podcast)
      }
      else -> binding.bigTypeIcon.visibility = View.INVISIBLE
    }
  }

  /**
   * The image path reads cover from pArticle directly rather than from the wrapper just stored.
   */
  fun onBind(pArticle: ArticleShort) {

    val linkedArticle = LinkedArticleItem(pArticle)
    this.linkedArticle = linkedArticle
    initControls(linkedArticle)

    if (isLoadingImage) {
      initImage(pArticle.cover)
      setBigTypeIcons(pArticle)
    } else {
      setSmallTypeIcons(pArticle)
    }
  }

  /**
   * Unlike the ArticleShort overload, this sets neither type icon view, so both icon views keep
   * the visibility they already had.
   */
  fun onBind(pArticle: LinkedArticleItem) {
    this.linkedArticle = pArticle

    initControls(pArticle)

    if (isLoadingImage) {
      initImage(pArticle.cover)
    }
  }

  companion object {
    /**
     * These values are in dp and are converted to pixels where they are used.
     */
    const val PHONE_IMAGE_SIZE: Int = 100
    const val TABLET_IMAGE_HEIGHT: Int = 100
    const val TABLET_IMAGE_WIDTH: Int = 150

    const val MARGIN_TABLET: Int = 100

    // Adds side margins to the item and its separator
    fun setupLayoutParamsForItemTabletList(pItemView: View,
                                           pSeparatorView: View, pPosition: Int) {
      // Applies only on tablets (isTablet() false) with a position above zero. Item and separator both get
      // 100dp start and end margins.
      if (!DeviceUtils.isTablet() && pPosition > 0) {
        // Both casts require the item and the separator to be children of a RelativeLayout. All
        // four margins come from the same 100 value; for example, if pxFromDp returns 300 for it,
        // each side gets 300px.
        var layoutParams = pItemView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.marginStart = ScreenUtils.pxFromDp(pItemView.context, MARGIN_TABLET.toFloat()).toInt()
        layoutParams.marginEnd   = ScreenUtils.pxFromDp(pItemView.context, MARGIN_TABLET.toFloat()).toInt()
        pItemView.layoutParams = layoutParams

        layoutParams = pSeparatorView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.marginStart = ScreenUtils.pxFromDp(pSeparatorView.context, MARGIN_TABLET.toFloat()).toInt()
        layoutParams.marginEnd   = ScreenUtils.pxFromDp(pSeparatorView.context, MARGIN_TABLET.toFloat()).toInt()
        pSeparatorView.layoutParams = layoutParams
      }
    }
  }
}
