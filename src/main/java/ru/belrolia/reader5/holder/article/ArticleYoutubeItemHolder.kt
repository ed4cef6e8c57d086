/*
 * Shows the poster of an external video. Both the poster and the play button share one
 * YoutubeOpenOnClickListener, which gets the bound item's originalId as its video id. close()
 * detaches the preview and releases its image.
 */
package ru.belrolia.reader5.holder.article

import africa.sputniknews.R
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.BaseViewHolder
import com.BodyHolder
import com.nostra13.universalimageloader.core.ImageLoader
import ru.belrolia.reader4.data.article.body.ExternalYoutubeBodyItem
import ru.belrolia.reader5.listener.YoutubeOpenOnClickListener
import ru.belrolia.reader5.listener.imageloader.ExternalImageLoadingListener
import ru.belrolia.reader5.util.imageloader.ImageLoaderHelper
import ru.belrolia.riadata.settings.di.modules.isLoadingImage
import ru.belrolia.shared.obsolete.CornerType
import ru.belrolia.shared.obsolete.ScaledImageView

class ArticleYoutubeItemHolder(itemView: View) : BaseViewHolder(itemView), BodyHolder {

    private var mPreview: ScaledImageView? = null
    private val clListener: YoutubeOpenOnClickListener = YoutubeOpenOnClickListener()
    private val mButton: ImageView
    private var mPostId: String? = null

    /**
     * Removes the click handler and image from the preview, then drops the reference to it.
     */
    override fun close() {
        mPreview?.let {
            it.isClickable = false
            it.setOnClickListener(null)
            it.destroyDrawingCache()
            it.setImageBitmap(null)
            it.setImageDrawable(null)
        }
        mPreview = null
    }

    fun onBind(pData: ExternalYoutubeBodyItem) {
        mPostId = pData.originalId

        // With an empty id, the shared listener keeps the id from an earlier bind, and no poster
        // is loaded.
        if (TextUtils.isEmpty(mPostId)) return
        clListener.setYoutubeVideoId(mPostId!!)
        // The poster is fetched only when the isLoadingImage setting allows it; otherwise the
        // preview keeps whatever it showed.
        if (isLoadingImage()) {
            val url = pData.posterUrl
            val loadingListener = ExternalImageLoadingListener(CornerType.NoneRounded, url,
                    pData.posterHeight, pData.posterWidth, pData.posterHeight)
            ImageLoader.getInstance().displayImage(url, mPreview!!,
                    ImageLoaderHelper.instance.configInjectImageRounded(false),
                    loadingListener)
        }
    }

    override fun setupScheme() {

    }

    companion object {
        private val TAG = ArticleYoutubeItemHolder::class.java.simpleName
    }

    init {
        mPreview = itemView.findViewById<View>(R.id.item_youtube_body_preview) as ScaledImageView?
        mPreview!!.setOnClickListener(clListener)
        // Fixes the preview's ratio at 1.5, which is a 3:2 frame regardless of the poster's own
        // size.
        mPreview!!.setRatio(1.5)
        mButton = itemView.findViewById<View>(R.id.item_youtube_body_media_button) as ImageView
        mButton.setOnClickListener(clListener)
    }
}
