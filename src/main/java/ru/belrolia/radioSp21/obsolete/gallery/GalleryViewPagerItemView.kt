/*
 * Shows one zoomable gallery image inside a layout that this view inflates into itself. The
 * constructors find the image view and the host activity's support action bar. initAttacher wraps
 * the image in a PhotoViewAttacher, and bindMedia then loads the picture and wires the gestures. A
 * double tap toggles between maximum and minimum zoom, a confirmed single tap posts a
 * SingleTapEvent on EventBus, and a photo tap goes to the host context as an ImageClickListener.
 * Detaching from the window clears the image.
 */
package ru.belrolia.radioSp21.obsolete.gallery

import africa.sputniknews.R

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import com.ArticleImageUrls
import ru.belrolia.reader5.util.ScreenUtils
import de.greenrobot.event.EventBus
import com.ImageLoader
import com.SingleTapEvent

import ru.belrolia.reader4.data.article.Media

import uk.co.senab.photoview.PhotoViewAttacher

class GalleryViewPagerItemView : RelativeLayout {
    var mainImageView: ImageView? = null
    internal var progressBar: View? = null
    var mAttacher: PhotoViewAttacher? = null
    internal var actionBar: ActionBar? = null
    var rootView: ViewGroup? = null

    interface ImageClickListener {
        fun onImageClick()
    }

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
    }

    /**
     * Clearing the drawable here drops the image reference while the view is off screen, so the
     * picture reappears only after bindMedia runs again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mainImageView?.setImageDrawable(null)
    }

    fun initViews() {
        // Inflating with this view as root attaches the layout to it and returns this view, so
        // rootView is the view itself. The cast on the next line needs the view to be built with
        // an AppCompatActivity context, or it throws ClassCastException.
        rootView = View.inflate(context, R.layout.gallery_best_view_pager_item, this) as ViewGroup
        actionBar = (rootView?.context as AppCompatActivity).supportActionBar
        mainImageView = rootView?.findViewById<ImageView>(R.id.main_imageView)
    }

    /**
     * Must be called before bindMedia, because bindMedia installs its tap listeners only when
     * mAttacher is already set. It starts at scale 1 with zooming enabled.
     */
    fun initAttacher() {
        mAttacher = PhotoViewAttacher(mainImageView)
        mAttacher!!.setScale(1.0f, true)
        mAttacher!!.setZoomable(true)
    }

    fun bindMedia(media: Media?, isGallery: Boolean) {
        if (media != null) {

            // Each dimension falls back from the poster size to the hires size and then to the
            // screen size. This keeps the divisor below non-zero as long as the screen size is
            // non-zero.
            var originalImageWidth = media.posterWidth
            var originalImageHeight = media.posterHeight
            if (originalImageWidth == 0) {
                originalImageWidth = media.hiresWidth
            }
            if (originalImageHeight == 0) {
                originalImageHeight = media.hiresHeight
            }

            if (originalImageWidth == 0) {
                originalImageWidth = ScreenUtils.getScreenWidth(context)
            }
            if (originalImageHeight == 0) {
                originalImageHeight = ScreenUtils.getScreenHeight(context)
            }

            var resultImageWidth: Int
            var resultImageHeight: Int
            // In portrait the screen width is kept and the height is scaled by the aspect ratio in
            // integer math. For example, a screen width of 1080 and an 800×600 image give
            // 1080*600/800 = 810. Landscape does the same, starting from the screen height.
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                resultImageWidth = ScreenUtils.getScreenWidth(context)
                resultImageHeight = resultImageWidth * originalImageHeight / originalImageWidth
            } else {
                resultImageHeight = ScreenUtils.getScreenHeight(context)
                resultImageWidth = resultImageHeight * originalImageWidth / originalImageHeight
            }
            // Gallery mode loads the list image URL, and every other mode loads the thumbnail URL.
            if (mainImageView != null) {
                // Refresh the attacher once loading has finished either way
                ImageLoader.load(if (isGallery)
                    ArticleImageUrls.getListImageUrl(media)
                else
                    ArticleImageUrls.getThumbnailUrl(media),
                        mainImageView, object : ImageLoader.Callback {
                    override fun onSuccess() {
                        mAttacher?.update()
                    }

                    override fun onError() {
                        mAttacher?.update()
                    }
                })
            }
            // This is skipped when initAttacher has not run. Because onDoubleTap returns true, the
            // double tap is consumed here.
            if (null != mAttacher) {
                mAttacher!!.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
                    override fun onDoubleTap(ev: MotionEvent): Boolean {
                        if (null == mAttacher)
                            return false
                        try {
                            val scale = mAttacher!!.getScale()
                            val x = ev.x
                            val y = ev.y
                            // Below the maximum scale a double tap zooms in to it at the tap point;
                            // at the maximum, the tap returns to the minimum scale.
                            if (scale < mAttacher!!.getMaximumScale()) {
                                mAttacher!!.setScale(mAttacher!!.getMaximumScale(), x, y, true)
                            } else {
                                mAttacher!!.setScale(mAttacher!!.getMinimumScale(), x, y, true)
                            }
                        } catch (e: ArrayIndexOutOfBoundsException) {
                            // Ignored
                        }

                        return true
                    }

                    // Each confirmed single tap goes to EventBus subscribers as a SingleTapEvent.
                    // Returning false leaves the tap unconsumed.
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        EventBus.getDefault().post(SingleTapEvent())
                        return false
                    }

                    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                        return false
                    }
                })
            }
            if (null != mAttacher) {
                mAttacher!!.setOnPhotoTapListener(object : PhotoViewAttacher.OnPhotoTapListener {
                    // PhotoView 1.2.4 reports no taps outside the photo, so nothing calls this.
                    fun onOutsidePhotoTap() {
                        (context as ImageClickListener).onImageClick()
                    }

                    // The host context must implement ImageClickListener, or this cast throws
                    // ClassCastException on a photo tap.
                    override fun onPhotoTap(view: View, x: Float, y: Float) {
                        (context as ImageClickListener).onImageClick()
                    }
                })
            }
        }

    }
}
