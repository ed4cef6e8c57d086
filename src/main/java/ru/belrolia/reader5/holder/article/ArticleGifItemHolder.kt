/*
 * Shows the first media of a body item as a poster image with a play button, and turns it into a
 * playing GIF on demand. Tapping the button for the first time starts a GifDownloadTask; its
 * result returns through onLoaded, which builds a GifDrawable and attaches it to gifView. After
 * that, taps go to changePlayingState, which toggles playback. gifFromPath is the shared state
 * that separates these two phases, and mData identifies the bound item, so a download that
 * finishes after a rebind is dropped.
 */
package ru.belrolia.reader5.holder.article

import africa.sputniknews.R
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.BaseViewHolder
import com.DeviceUtils
import com.GifDownloadTask
import com.MediaLoadListener
import com.nostra13.universalimageloader.core.ImageLoader
import java.io.IOException
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import ru.belrolia.radioSp21.views.isVisible
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.body.BodyItem
import ru.belrolia.reader4.ui.view.VisibilityCheckerView
import ru.belrolia.reader5.listener.GifOnClickListener
import ru.belrolia.reader5.listener.GifViewVisibilityListener
import ru.belrolia.reader5.listener.imageloader.ImageLoaderListenerBase
import ru.belrolia.reader5.ui.view.ScaledImageView
import ru.belrolia.reader5.util.imageloader.ImageLoaderHelper
import ru.belrolia.riadata.settings.di.modules.applyScaledFont
import ru.belrolia.shared.obsolete.CornerType

/**
 * Acts as its own MediaLoadListener, but downloads are started through a wrapper that forwards
 * results here only while the requesting item is still bound.
 */
class ArticleGifItemHolder(itemView: View) : BaseViewHolder(itemView), MediaLoadListener {

    private val mediaButton: FrameLayout
    private val image: ImageView
    private val gifView: GifImageView?
    private val mOnGifClickListener: View.OnClickListener
    private var mData: BodyItem? = null
    private val mVisibilityChecker: VisibilityCheckerView
    private val description: TextView
    /**
     * Stays null until a download succeeds; onBind clears it, so a recycled holder never toggles
     * the previous item's GIF.
     */
    private var gifFromPath: GifDrawable? = null

    /**
     * Does nothing until both the drawable and gifView exist. When playing, it pauses and brings
     * the button back. Otherwise it starts playback and hides the button with INVISIBLE, which
     * keeps its layout space. It also removes the preview with GONE and lets taps on the GIF reach
     * GifOnClickListener.
     */
    fun changePlayingState() {
        if (gifFromPath != null && gifView != null) {
            if (gifFromPath!!.isPlaying) {
                gifFromPath!!.pause()
                gifView.setOnClickListener(null)
                mediaButton.visibility = View.VISIBLE
            } else {
                mediaButton.visibility = View.INVISIBLE
                gifFromPath!!.start()
                gifView.setOnClickListener(mOnGifClickListener)
                image.visibility = View.GONE
            }
        }
    }

    /**
     * Only the first media is used, and a null or empty list takes the reset path at the end.
     */
    fun onBind(pData: BodyItem) {
        if (pData.medias != null && pData.medias.isNotEmpty() && pData.medias[0] != null) {
            gifFromPath = null
            mediaButton.visibility = View.VISIBLE
            mData = pData
            image.visibility = View.VISIBLE

            val gifItem = pData.medias[0]
            if (TextUtils.isEmpty(gifItem.title)) {
                description.visibility = View.GONE
            } else {
                description.visibility = View.VISIBLE
                description.text = gifItem.title
            }

            val imgW: Int
            val imgH: Int
            var kind: Int

            // Hires dimensions win when both are non-zero. Otherwise poster dimensions are used,
            // and when either of those is zero a default frame is built.
            if (gifItem.hiresWidth != 0 && gifItem.hiresHeight != 0) {
                val ratio = gifItem.hiresWidth.toDouble() / gifItem.hiresHeight
                imgW = gifItem.hiresWidth
                imgH = gifItem.hiresHeight
                kind = 0
            } else if (gifItem.posterWidth == 0 || gifItem.posterHeight == 0) {
                // No known size: fall back to a 3:2 frame of the default height
                imgH = sSizeImage
                // For example, sSizeImage = 960 gives imgH = 960 and imgW = 960 / 2 * 3 = 1440.
                imgW = (imgH.toDouble() / 2 * 3).toInt()
                kind = 10
            } else {
                val ratio = gifItem.hiresWidth.toDouble() / gifItem.posterHeight
                imgW = gifItem.posterWidth
                imgH = gifItem.posterHeight
                kind = 0
            }

            val scaledDimensions = DeviceUtils.getScaledDimension(imgW, imgH, sSizeImage)
            // The preview's aspect ratio comes from the first returned entry over the second, so
            // the poster keeps its proportions before the bitmap arrives.
            val ratio = scaledDimensions[0].toDouble() / scaledDimensions[1]
            (image as ScaledImageView).setRatio(ratio)

            var imageUrl = gifItem.posterUrl
            // A URL is built from issuer and id only when no poster URL is given and an id exists;
            // if both are empty, posterUrl is used as is.
            if (TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(gifItem.id)) {
                imageUrl = ApiEngineHelper.getInstance().buildImageUrl(ctx, gifItem.issuer, gifItem.id,
                        scaledDimensions[1], scaledDimensions[0], kind, gifItem.etag)
            }
            // Loading is skipped only when no URL string exists at all. The options depend on
            // whether the caption is currently shown.
            if (imageUrl != null) {
                val options = ImageLoaderHelper.instance.configInjectImageRounded(description.isVisible)
                description.isVisible
                val loadingListener = ImageLoaderListenerBase(
                        CornerType.NoneRounded, scaledDimensions[0], scaledDimensions[1])
                ImageLoader.getInstance().displayImage(imageUrl, image, options, loadingListener)
            }
            setupScheme()
            return
        }

        // Clearing mData makes the button's click handler a no-op for items without media.
        mData = null
        gifFromPath = null
        mediaButton.visibility = View.VISIBLE
        image.visibility = View.VISIBLE
        description.visibility = View.GONE
    }

    /**
     * A failing GifDrawable constructor leaves gifFromPath null, and the method returns without
     * showing anything.
     */
    override fun onLoaded(pPathName: String) {
        try {
            gifFromPath = GifDrawable(pPathName)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        if (gifFromPath == null) {
            return
        }

        mVisibilityChecker.setOnViewVisibilityListener(GifViewVisibilityListener(this, gifFromPath))
        // Pausing first makes the following changePlayingState take its start branch, so the GIF
        // begins playing and the preview and button are hidden.
        gifFromPath!!.pause()
        gifView!!.setImageDrawable(gifFromPath)

        changePlayingState()
    }

    override fun onFailed(pRequestedUrl: String) {

    }

    override fun setupScheme() {
        description.applyScaledFont(R.style.paragraph_1_r)
    }

    fun showPreview() {
        image.visibility = View.VISIBLE
    }

    companion object {
        private val TAG = ArticleGifItemHolder::class.java.simpleName
        /**
         * Shared by all instances and set once, on first construction, to 320dp in pixels.
         */
        private var sSizeImage: Int = 0
    }

    init {
        mediaButton = itemView.findViewById(R.id.item_body_gif_button_view_frame_layout)
        mVisibilityChecker = itemView.findViewById(R.id.item_body_gif_visibility_checker)
        image = itemView.findViewById(R.id.item_body_gif_preview_image_view)
        gifView = itemView.findViewById(R.id.item_body_gif_gif_view)
        description = itemView.findViewById(R.id.item_body_gif__description_text_view)

        mOnGifClickListener = GifOnClickListener(this)

        with(mediaButton) {
            isClickable = true
            // Starts a download only when the item's first media has a non-empty sourceUrl; once a
            // drawable exists, taps only toggle playback.
            setOnClickListener {
                mData?.apply {
                    medias?.apply {
                        if (isNotEmpty() && !TextUtils.isEmpty(medias[0].sourceUrl)) {
                            if (gifFromPath != null) {
                                changePlayingState()
                            } else {
                                // Captured by identity, so a holder rebound while the download
                                // runs ignores the stale file.
                                val requested = mData
                                GifDownloadTask(ReaderApp.getInstance(), object : MediaLoadListener {
                                    override fun onLoaded(pPathName: String) {
                                        // Only the item that asked for this GIF may show it.
                                        if (mData === requested) {
                                            this@ArticleGifItemHolder.onLoaded(pPathName)
                                        }
                                    }

                                    override fun onFailed(pRequestedUrl: String) {
                                        this@ArticleGifItemHolder.onFailed(pRequestedUrl)
                                    }
                                }, mData!!.medias[0].sourceUrl)
                                        .executeOnThreadCustomExecutor(GifDownloadTask::class.java.simpleName, null)
                            }
                        }
                    }
                }
            }
        }

        if (sSizeImage == 0) {
            sSizeImage = DeviceUtils.dpToPx(320)
        }
    }
}
