package ru.belrolia.reader5.holder.article

import androidx.core.content.ContextCompat
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import africa.sputniknews.R

import com.BaseViewHolder
import com.DeviceUtils
import com.DurationFormatter
import com.nostra13.universalimageloader.core.ImageLoader

import ria.ui.views.buttons.article.ArticleDownloadImgBtn

import ru.belrolia.radioSp21.views.setVisible
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.IBodyItem
import ru.belrolia.reader4.data.article.Media
import ru.belrolia.reader4.data.article.body.BodyItem
import ru.belrolia.reader4.data.article.body.EpisodeBodyItem
import ru.belrolia.reader4.data.article.body.media
import ru.belrolia.reader5.listener.MediaButtonOnClickListener
import ru.belrolia.reader5.listener.imageloader.ExternalImageLoadingListener
import ru.belrolia.reader5.ui.view.RoundedImageView
import ru.belrolia.reader5.util.imageloader.ImageLoaderHelper
import ru.belrolia.riadata.settings.di.modules.applyScaledFont
import ru.belrolia.riadata.settings.di.modules.isLoadingImage
import ru.belrolia.shared.obsolete.CornerType

/**
 * isPhotoArticle makes the caption prefer the description over the title; source is only handed to
 * the click listener.
 */
class SparfArticleMediaItemHolder(itemView: View, private val isPhotoArticle: Boolean = false, source: String) : BaseViewHolder(itemView) {

    private val roundedImage: RoundedImageView
    private val mediaButton: ImageView
    private val mediaButtonFrame: FrameLayout
    private val mListener: MediaButtonOnClickListener
    private val audioVideoInfoContainer: View
    private var copyrightText: TextView? = null
    private val description: TextView
    private val audioVideoLength: TextView

    /**
     * Loaded lazily in setupMediaButton and kept for later binds, so each holder fetches each
     * overlay drawable at most once.
     */
    private var mPlayButtonDrawable: Drawable? = null
    private var mPointerButtonDrawable: Drawable? = null
    private var imageViewShadow: RoundedImageView? = null
    /**
     * Nullable because the inflated layout may not contain this view; every use checks for null
     * first.
     */
    private val articleDownloadImgBtn: ArticleDownloadImgBtn?

    init {
        imageViewShadow = itemView.findViewById(R.id.imageViewShadow)
        roundedImage = itemView.findViewById(R.id.media_image_view)
        mediaButton = itemView.findViewById(R.id.media_button_view_image)
        mediaButtonFrame = itemView.findViewById(R.id.media_button_view_frame_layout)
        mListener = MediaButtonOnClickListener(source)
        audioVideoInfoContainer = itemView.findViewById(R.id.audioVideoInfoContainer)
        copyrightText = itemView.findViewById(R.id.copyrightText)
        description = itemView.findViewById(R.id.media_description_text_view)
        audioVideoLength = itemView.findViewById(R.id.audioVideoLength)
        articleDownloadImgBtn = itemView.findViewById(R.id.article_download_img_btn)

        mediaButtonFrame.isClickable = true
        mediaButtonFrame.setOnClickListener(mListener)
        roundedImage.isClickable = true
        roundedImage.setOnClickListener(mListener)
        // sSizeImage lives in the companion, so it is shared by every holder and converted from
        // 320 via DeviceUtils.dpToPx only once, on the first holder created.
        if (sSizeImage == 0) {
            sSizeImage = DeviceUtils.dpToPx(SMALL_SIZE_IMG)
        }
        if (imageViewShadow != null) {
            // The corner radius comes from a dimension resource read through the application
            // instance, not through the item view's context.
            imageViewShadow!!.setCornerRadius(ReaderApp.getInstance().resources.getDimensionPixelSize(R.dimen.corner_radius_img_best))
        }
    }

    /**
     * A null drawable hides the button instead of leaving the previous background visible.
     */
    private fun setButtonDrawable(drawable: Drawable?) {
        if (drawable != null) {
            mediaButton.background = drawable
            mediaButton.visibility = View.VISIBLE
        } else {
            mediaButton.visibility = View.GONE
        }
    }

    private fun setCopyrightText(media: Media?) {
        val cs = SpannableStringBuilder()
        if (media != null && !TextUtils.isEmpty(media.copyright)) {
            cs.append("\u00A9 ")
            cs.append(media.copyright)
        }
        copyrightText?.text = cs
    }

    private fun setupMediaButton(media: Media?) {
        if (media != null) {
            // Types 20, 30 and 35 share mPlayButtonDrawable; which resource is loaded depends on
            // whether the type is 20.
            if (media.type == 20 || media.type == 30 || media.type == 35) {
                if (mPlayButtonDrawable == null) {
                    mPlayButtonDrawable = if (media.type == 20) {
                        ContextCompat.getDrawable(ctx, R.drawable.article_type_video_white)
                    } else {
                        ContextCompat.getDrawable(ctx, R.drawable.ic_podcast_play)
                    }
                }
                setButtonDrawable(mPlayButtonDrawable)
            } else if (media.isUseHires || media.type == 50) {
                if (mPointerButtonDrawable == null)
                    mPointerButtonDrawable = ContextCompat.getDrawable(ctx, R.drawable.infographic_open_button)
                setButtonDrawable(mPointerButtonDrawable)
            } else {
                mediaButton.background = null
                mediaButton.visibility = View.GONE
            }
        } else {
            mediaButton.background = null
            mediaButton.visibility = View.GONE
        }
    }


    /**
     * Uses only the first entry of medias, and setupScheme runs only on this path. With no usable
     * media, only the overlay button is hidden, and the other views keep what they showed before.
     */
    fun onBind(pData: BodyItem, fullData: ArrayList<IBodyItem>) {
        if (pData.medias != null && !pData.medias!!.isEmpty() && pData.medias!![0] != null) {
            onBind(pData.medias!![0], fullData)
            setupScheme()
        } else {
            setupMediaButton(null)
        }
    }

    override fun setupScheme() {
        applyScaledFont(copyrightText!!, R.style.paragraph_4)
        applyScaledFont(audioVideoLength, R.style.MoreDetailBtnStyle)
        applyScaledFont(description, R.style.paragraph_1_r)
    }

    /**
     * Delegates to the Media overload with the episode's media.
     */
    fun onBind(pData: EpisodeBodyItem, fullData: ArrayList<IBodyItem>) {
        onBind(pData.media, fullData)
    }

    fun onBind(pData: Media, fullData: ArrayList<IBodyItem>) {
        mListener.onBind(roundedImage, pData, fullData)
        setCopyrightText(pData)

        val title: String?
        when {
            isPhotoArticle -> title = when {
                !TextUtils.isEmpty(pData.description) -> pData.description
                !TextUtils.isEmpty(pData.title) -> pData.title
                else -> null
            }
            !TextUtils.isEmpty(pData.title) -> title = pData.title
            !TextUtils.isEmpty(pData.description) -> title = pData.description
            else -> title = null
        }


        if (title == null) {
            description.visibility = View.GONE
        } else {
            description.visibility = View.VISIBLE
            description.text = title
        }

        // The split into hours and minutes only tests for zero. A duration of 0.5 gives 0 and 0
        // and hides the label, while 150 gives hours 2 and minutes 30 and shows it. The formatter
        // receives the duration multiplied by 1000.
        if (pData.type == 20 || pData.type == 30 ||
                pData.type == 35) {
            audioVideoInfoContainer.setVisible(true)
            var minutes = pData.duration.toInt()
            var hours = 0
            if (pData.duration > 60) {
                hours = (pData.duration / 60).toInt()
                minutes = (pData.duration % 60).toInt()
            }

            if (hours == 0 && minutes == 0) {
                audioVideoLength.visibility = View.GONE
                audioVideoLength.text = ""
            } else {
                audioVideoLength.visibility = View.VISIBLE
                audioVideoLength.text = DurationFormatter.format(pData.duration * 1000)
            }
        }
        setupMediaButton(pData)

        var w: Int
        var h: Int
        val padding: Int
        // Size source priority is hires dimensions, then poster dimensions, then a 3:2 fallback
        // from the shared base size, with padding 10 passed to the URL builder. For example, a
        // base of 640 gives h 640 and w 960.
        if (pData.hiresWidth != 0 && pData.hiresHeight != 0) {
            w = if (pData.hiresWidth > pData.hiresHeight)
                pData.hiresWidth
            else
                pData.hiresWidth
            w = pData.hiresWidth
            h = pData.hiresHeight
            padding = 0
        } else if (pData.posterWidth != 0 && pData.posterHeight != 0) {
            w = if (pData.posterWidth > pData.posterHeight)
                pData.posterWidth
            else
                pData.posterWidth
            w = pData.posterWidth
            h = pData.posterHeight
            padding = 0
        } else {
            h = sSizeImage
            w = (h/2.0*3).toInt()
            padding = 10
        }
        // wh[0] is used as the width and wh[1] as the height below; the ratio set on both image
        // views comes from these scaled values.
        val wh = DeviceUtils.getScaledDimension(w, h, sSizeImage)
        val ratio = wh[0].toDouble() / wh[1]
        roundedImage.setRatio(ratio)
        if (imageViewShadow != null) {
            imageViewShadow!!.setRatio(ratio)
        }

        // A direct poster URL wins; otherwise one is built from issuer, id, scaled size, padding
        // and etag. With neither, url stays empty or null.
        var url = pData.posterUrl
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(pData.id)) {
            url = ApiEngineHelper.getInstance().buildImageUrl(ctx, pData.issuer, pData.id!!, wh[1], wh[0], padding, pData.etag)
        }

        // When isLoadingImage() is false, the image loader's disk cache decides whether the
        // picture can still be shown from a previously saved file.
        var isCached: Boolean
        val isLoading = isLoadingImage()

        if (!isLoading) {
            val file = ImageLoader.getInstance().diskCache.get(url)
            if (file != null) {
                isCached = file.exists()
            } else {
                isCached = false
            }
            val msg = "Image cached:" + isCached + ", url:" + url
        } else {
            isCached = false
        }
        // The options depend on the orientation of the unscaled size, true when it is taller than
        // wide.
        val bestDLOptions = ImageLoaderHelper.instance.getConfigInjectImage(h > w)
        // Both views are reset first because holders are recycled and a previous bind may have
        // swapped which one is visible.
        articleDownloadImgBtn?.visibility = View.GONE
        roundedImage.visibility = View.VISIBLE

        // Type 10 replaces the image with the download button, which receives the scaled size; its
        // callback forwards to the same click listener with the row view.
        if (pData.type == 10 && articleDownloadImgBtn != null) {
            articleDownloadImgBtn.visibility = View.VISIBLE
            articleDownloadImgBtn.download(ratio.toFloat(), url!!, bestDLOptions, wh[0], wh[1]) { mListener.onClick(itemView) }
            roundedImage.visibility = View.GONE
        } else if (url != null && (isLoading || isCached)) {
            val listener = ExternalImageLoadingListener(CornerType.NoneRounded, url, sSizeImage, wh[0], wh[1], imageViewShadow)
            ImageLoader.getInstance().displayImage(url, roundedImage, bestDLOptions, listener)
        }
    }

    companion object {
        /**
         * Base image size in dp, converted to pixels once into sSizeImage, where 0 means not yet
         * converted.
         */
        private const val SMALL_SIZE_IMG = 320
        private var sSizeImage = 0
    }
}
