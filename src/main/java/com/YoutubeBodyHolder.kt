/*
 * Shows a video preview image in an article body and opens the video on tap through one click
 * listener. onBind stores the item's original id in the listener, loads either the item's poster
 * or a thumbnail URL built from that id, and then applies the theme colours. close detaches the
 * listener and drops the image before releasing the preview reference.
 */
package com

import androidx.core.content.ContextCompat
import africa.sputniknews.R

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.nostra13.universalimageloader.core.ImageLoader

import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.data.article.body.ExternalYoutubeBodyItem
import ru.belrolia.reader5.listener.YoutubeOpenOnClickListener

class YoutubeBodyHolder(itemView: View) : BaseViewHolder(itemView), BodyHolder {
    
    /**
     * Nullable because close sets it to null; onBind reaches it through safe calls, but
     * setupScheme requires it to be present.
     */
    var previewView = itemView.findViewById(R.id.item_youtube_body_preview) as ImageView?
    val mediaButton = itemView.findViewById(R.id.item_youtube_body_media_button) as ImageView
    val buttonDrawable = ContextCompat.getDrawable(ctx, R.drawable.ic_button_you_tube_white)
    var videoId: String? = null
    /**
     * Created once per holder and reused on every bind; only the video id stored in it changes.
     */
    val clickListener = YoutubeOpenOnClickListener()
    
    init {
        previewView?.setOnClickListener(clickListener)
        mediaButton.background=buttonDrawable
    }
    
    override fun close() {
        if(previewView!= null) {
            previewView!!.isClickable = false
            previewView!!.setOnClickListener(null)
            previewView!!.destroyDrawingCache()
            previewView!!.setImageBitmap(null)
            previewView!!.setImageDrawable(null)
        }
        previewView=null
    }
    
    fun onBind(pData: ExternalYoutubeBodyItem) {
        // Without an original ID no click target or preview URL can be built, so the previous
        // ones are cleared and binding stops early.
        videoId = pData.originalId
        if(TextUtils.isEmpty(videoId)){
            clickListener.setYoutubeVideoId(videoId)
            previewView?.let { ImageLoader.getInstance().cancelDisplayTask(it) }
            previewView?.setImageDrawable(null)
            return
        }
        clickListener.setYoutubeVideoId(videoId)
        // With the image loading setting off, no new image is requested and the view keeps its
        // current drawable.
        if(ApiEngineHelper.getInstance().getBooleanValue("settings_loading_image", true)) {
            val url=
                    if (TextUtils.isEmpty(pData.posterUrl))
                            "https://img.youtube.com/vi/$videoId/maxresdefault.jpg"
                    else pData.posterUrl
            ImageLoader.getInstance().displayImage(url, previewView)
        }
        setupScheme()
    }

    override fun setupScheme() {
        previewView!!.setBackgroundColor(ThemeColors.getPreviewBackgroundColor(ctx, mTheme))
        itemView.setBackgroundColor(ThemeColors.getItemBackgroundColor(ctx, mTheme))
    }
    
    companion object {
        val itemLimit=8
        val TAG = YoutubeBodyHolder::class.java.simpleName
    }
}
