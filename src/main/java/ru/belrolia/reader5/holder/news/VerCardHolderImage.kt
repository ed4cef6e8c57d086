/*
 * A VerCardHolder variant for vertical image cards whose image is twice as tall as it is wide. It
 * overrides the base hooks for size, ratio, image loading, the no-image icon, title color and
 * placeholder. setImage passes a rounded-corner config and an ExternalImageLoadingListener built
 * from the same sizes to the image loader.
 */
package ru.belrolia.reader5.holder.news

import africa.sputniknews.R

import android.view.View
import android.widget.ImageView

import com.nostra13.universalimageloader.core.ImageLoader

import ru.belrolia.reader5.holder.VerCardHolder
import ru.belrolia.reader5.listener.imageloader.ExternalImageLoadingListener
import ru.belrolia.reader5.ui.view.ScaledImageView
import ru.belrolia.reader5.util.imageloader.ImageLoaderHelper
import ru.belrolia.shared.obsolete.CornerType

class VerCardHolderImage(itemView: View, viewType: Int) : VerCardHolder(itemView, viewType) {
  private var noImageView: ImageView? = null

  init {
    noImageView = itemView.findViewById(R.id.no_image_icon)
  }

  override fun imageHeight(): Int {
    // Height is derived from the base width; a width of 300 gives 600.
    return imageWidth()  * 2
  }

  override fun setImage(image: ImageView, pImage: String?) {
    image.visibility = View.VISIBLE

    val imageUrl = changeImageUrlIfLoading(pImage)
    val listener = ExternalImageLoadingListener(
        CornerType.Rounded,
        imageUrl, imageHeight(), imageWidth(), imageHeight(),
        imageViewShadow
    )

    ImageLoader.getInstance().displayImage(
        imageUrl, image,
        ImageLoaderHelper.instance.configInjectImageRoundedVert(false), listener
    )
  }

  /**
   * Both image and bg get width divided by height, which is 0.5 for any positive width. Both must
   * be ScaledImageView.
   */
  override fun setImageRatio(image: ImageView) {
    (image as ScaledImageView).setRatio(imageWidth().toDouble() / imageHeight())
    (bg as ScaledImageView).setRatio(imageWidth().toDouble() / imageHeight())
  }

  // Shows the given icon, or hides the icon view when none is given
  override fun setNoImageIcon(resId: Int?) {
    // The elvis branch runs its lambda only when resId is null, because the let block returns
    // Unit, which is non-null.
    resId?.let { noImageView?.setImageResource(it) ; noImageView?.visibility = View.VISIBLE } ?: { noImageView?.visibility = View.GONE} ()
  }

  /**
   * The title turns white only when hasPhoto is true; otherwise it keeps its current color.
   */
  override fun updateColors(color: Int) {
    if (hasPhoto) {
      articleTitle.setTextColor(textWhiteColor)
    }
  }

  override fun bgResId(): Int {
    return R.drawable.placeholder_vertical
  }
}
