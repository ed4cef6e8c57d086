/*
 * Binds an ExternalBaseBodyItem to a row with a poster preview and an overlay button. The init
 * block wires one click listener to both views and fills the shared default image size once.
 * onBind then picks the button drawable from posterPointerType, subType and posterUrl, and hands
 * the item URL to that listener. It sets the preview aspect ratio from the poster size or a 3:2
 * fallback, and starts a poster load only when image loading is enabled.
 */
package ru.belrolia.reader5.holder.article

import androidx.core.content.ContextCompat
import africa.sputniknews.R
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.BaseViewHolder
import com.DeviceUtils
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import ru.belrolia.reader4.data.article.body.ExternalBaseBodyItem
import ru.belrolia.reader5.listener.ArticleExternalGeneralItemOnClickListener
import ru.belrolia.reader5.listener.imageloader.ExternalImageLoadingListener
import ru.belrolia.reader5.ui.view.RoundedImageView
import ru.belrolia.reader5.util.imageloader.ImageLoaderHelper
import ru.belrolia.riadata.settings.di.modules.isLoadingImage
import ru.belrolia.shared.obsolete.CornerType

class ArticleExternalGeneralItemHolder(itemView: View) : BaseViewHolder(itemView) {
    private val mediaButton: FrameLayout
    private val image: ImageView
    private lateinit var mData: ExternalBaseBodyItem
    private val mListener: ArticleExternalGeneralItemOnClickListener

    fun onBind(pData: ExternalBaseBodyItem) {
        pData.also { mData = it }
        // Type 2 is checked first, so a video poster gets the video button even for telegram items
        // or an empty posterUrl.
        if (pData.posterPointerType == 2) {
            mediaButton.visibility = View.VISIBLE
            mediaButton.background = ContextCompat.getDrawable(ctx, R.drawable.ic_video_open_button)
        } else if (mData.posterPointerType == 1 || pData.subType == "telegram" || TextUtils.isEmpty(mData.posterUrl)) {
            mediaButton.visibility = View.VISIBLE
            mediaButton.background = ContextCompat.getDrawable(ctx, R.drawable.infographic_open_button)
        } else {
            // INVISIBLE hides the button but keeps its layout space.
            mediaButton.visibility = View.INVISIBLE
        }
        if (!TextUtils.isEmpty(mData.url)) {
            mListener.setUrl(mData.url)
        } else {
            mListener.setUrl(null)
        }
        image.visibility = View.VISIBLE
        var imageWidth: Int
        var imageHeight: Int
        var imageRatio: Double
        if (mData.posterWidth == 0 || mData.posterHeight == 0) {
            // No poster size known: fall back to a 3:2 box based on the default image size
            imageHeight = sSizeImage
            // With sSizeImage at 960 px this gives height 960 and width 960 / 2 * 3 = 1440.
            imageWidth = (imageHeight.toDouble() / 2 * 3).toInt()
            val mas = DeviceUtils.getScaledDimension(imageWidth, imageHeight, imageHeight)
            imageRatio = mas[0].toDouble() / mas[1]
            (image as RoundedImageView).setRatio(imageRatio)
        } else {
            // For a 1200 x 800 poster the ratio is 1.5; converting to Double avoids integer
            // division.
            imageRatio = mData.posterWidth / mData.posterHeight.toDouble()
            imageWidth = mData.posterWidth
            imageHeight = mData.posterHeight
            (image as RoundedImageView).setRatio(imageRatio)
        }
        val configFacebook: DisplayImageOptions = if (mData.intType == 140) {
            ImageLoaderHelper.instance.configFacebookImageRounded()!!
        } else {
            ImageLoaderHelper.instance.configSocialImage
        }
        // Cancelling the pending load and clearing the drawable keeps a recycled view from briefly
        // showing an older poster.
        ImageLoader.getInstance().cancelDisplayTask(image)
        image.setImageDrawable(null)
        if (isLoadingImage()) {
            if (!TextUtils.isEmpty(mData.posterUrl)) {
                val imageLists = ExternalImageLoadingListener(CornerType.NoneRounded, mData.posterUrl!!, sSizeImage, imageWidth, imageHeight)
                ImageLoader.getInstance().displayImage(mData.posterUrl, image, configFacebook, imageLists)
            }
        }
        setupScheme()
    }

    override fun setupScheme() {}

    companion object {
        private val TAG = ArticleExternalGeneralItemHolder::class.java.simpleName
        /**
         * Shared by all instances: the first init fills it, and later holders reuse that value.
         */
        private var sSizeImage = 0
    }

    init {
        mediaButton = itemView.findViewById(R.id.item_external_general_body_button_view_frame_layout)
        image = itemView.findViewById(R.id.item_external_general_body_preview_image_view)
        mListener = ArticleExternalGeneralItemOnClickListener()
        mediaButton.isClickable = true
        mediaButton.setOnClickListener(mListener)
        image.setOnClickListener(mListener)
        if (sSizeImage == 0) sSizeImage = DeviceUtils.dpToPx(320)
    }
}
