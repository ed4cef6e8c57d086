/*
 * Handles image-loader callbacks by toggling an optional shadow ImageView and, after a load,
 * setting a ScaledImageView's aspect ratio from the loaded bitmap. The shadow is hidden on start,
 * failure and cancel, and shown on completion. Completion skips a null bitmap, an empty URI, a URI
 * other than url (ignoring case) and a bitmap already sized width by height. When width or height
 * is zero, a 3:2 shape built from imageHeight replaces the bitmap's size before DeviceUtils scales
 * it.
 */
package ru.belrolia.reader5.listener.imageloader

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.DeviceUtils
import com.nostra13.universalimageloader.core.assist.FailReason
import ru.belrolia.reader5.ui.view.ScaledImageView
import ru.belrolia.shared.obsolete.CornerType

open class ExternalImageLoadingListener : ImageLoaderListenerBase {

    private val url: String?
    private val imageHeight: Int
    /**
     * Expected size; also passed to the base class, and zero in either one switches to the
     * fallback shape.
     */
    private val width: Int
    private val height: Int
    private val shadowImage: ImageView?

    constructor(cornerType: CornerType, url: String?, imageHeight: Int, width: Int, height: Int, shadowImage: ImageView? = null) : super(cornerType, width, height) {
        this.url = url
        this.imageHeight = imageHeight
        this.width = width
        this.height = height
        this.shadowImage = shadowImage
    }

    override fun onLoadingCancelled(imageUri: String?, view: View?) {
        super.onLoadingCancelled(imageUri, view)
        shadowImage?.visibility = View.GONE
    }

    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        // Set before the checks, so the shadow shows even when the bitmap is null or the result is
        // skipped.
        shadowImage?.visibility = View.VISIBLE
        loadedImage?: return

        if (TextUtils.isEmpty(imageUri)) return
        // Results for any URI other than this listener's url are ignored.
        if (!imageUri!!.equals(url, ignoreCase = true)) return
        if (loadedImage.height == height && loadedImage.width == width) return

        // Adjusts the view's aspect ratio to the loaded image
        if (loadedImage.height + 10 > height
                || loadedImage.height < height + 10
                || loadedImage.width + 10 > width
                || loadedImage.width < width + 10) {

            var imgWidth = loadedImage.width
            var imgHeight = loadedImage.height

            // Example: imageHeight 200 gives imgHeight 200 and imgWidth 300.
            if (width == 0 || height == 0) {
                imgHeight = imageHeight
                imgWidth = (imgHeight / 2.0 * 3.0).toInt()
            }

            val scaledSize = DeviceUtils.getScaledDimension(imgWidth, imgHeight, imageHeight)
            // First element over the second, as a double to avoid integer division; [300, 200]
            // gives 1.5.
            val ratio = scaledSize[0] / scaledSize[1].toDouble()

            // Other view types get no ratio and are only invalidated.
            if (view is ScaledImageView)
                view.setRatio(ratio)

            view?.invalidate()
        }
    }

    override fun onLoadingFailed(s: String?, view: View?, failReason: FailReason?) {
        super.onLoadingFailed(s, view, failReason)
        shadowImage?.visibility = View.GONE
    }

    override fun onLoadingStarted(s: String?, view: View?) {
        super.onLoadingStarted(s, view)
        shadowImage?.visibility = View.GONE
    }
}
