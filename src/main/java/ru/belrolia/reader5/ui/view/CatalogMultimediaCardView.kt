/*
 * Shows one multimedia catalog card: an image, a title drawn on a rounded tinted background, and
 * an icon for the item type. Every constructor goes through init, which inflates the layout, binds
 * the child views, fixes the image ratio at 1.5 and picks a phone or tablet title style. Callers
 * then fill the card through setName, setTypeIcon and setImage. setImage records in core prefs
 * when each URL last loaded. Once that record is older than the reload threshold, the memory and
 * disk copies of the image are dropped before display, so it is fetched again.
 */
package ru.belrolia.reader5.ui.view

import africa.sputniknews.R

import android.content.Context
import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.DeviceUtils
import androidx.core.content.ContextCompat
import com.ItemCatalogMultimediaCardViewBinding
import com.RoundedBackgroundSpan
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import com.nostra13.universalimageloader.utils.MemoryCacheUtils

import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper
import ru.belrolia.reader5.util.ScreenUtils
import ru.belrolia.riadata.settings.di.modules.applyScaledFont
import ru.belrolia.riadata.settings.di.modules.corePrefs
import ru.belrolia.riadata.settings.di.modules.isLoadingImage

class CatalogMultimediaCardView : RelativeLayout {

    private var nameTextView: TextView? = null

    var image: ParallelogramImageView? = null

    private var bigTypeIconView: ImageView? = null
    /**
     * Reload age in seconds: 30 * 60 = 1800. It is compared against epoch seconds, so an image
     * stored at 1000 is evicted when now is 2801, because 1801 > 1800.
     */
    private val imageReloadThreshold = 30 * 60

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    private fun init(context: Context) {
        // Every card carries the same tag, its class's simple name.
        tag = this.javaClass.simpleName
        LayoutInflater.from(context).inflate(R.layout.item_catalog_multimedia_card_view, this, true)
        ItemCatalogMultimediaCardViewBinding.bind(this).let {
            image = it.image
            // This must run after image is assigned just above, because setImageRatio casts that
            // field.
            setImageRatio(1.5)
            bigTypeIconView = it.bigTypeIconView
            nameTextView = it.nameTextView
        }
        if (DeviceUtils.isPhone()) {
            nameTextView.applyScaledFont(R.style.catalog_sp21_multimedia_item_title)
        } else {
            nameTextView.applyScaledFont(R.style.catalog_sp21_multimedia_item_title_tablet)
        }
    }

    fun setClickListener(clickListener: OnClickListener) {
        image!!.setOnClickListener(clickListener)
    }

    /**
     * The cast throws unless the bound image view is a ScaledImageView, and it also throws if
     * image is still null.
     */
    fun setImageRatio(ratio: Double) {
        (image as ScaledImageView).setRatio(ratio)
    }

    fun setName(name: String) {
        val spannableString = SpannableString(name)
        val bgColor = ContextCompat.getColor(nameTextView!!.context, R.color.tint_primary)
        // The span covers the whole string, from 0 to its length, with a corner radius of 4dp
        // converted to pixels. It replaces any previous text entirely.
        spannableString.setSpan(
            RoundedBackgroundSpan(bgColor, ScreenUtils.pxFromDp(nameTextView!!.context, 4f).toInt()),
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        nameTextView!!.text = spannableString
    }

    /**
     * The View.setTag(int, Object) overload stores feedId under the key id on the image only.
     * Android requires that key to be a resource id.
     */
    fun setTagFeedId(id: Int, feedId: String) {
        image?.setTag(id, feedId)
    }

    fun setTypeIcon(type: String?) {
        // A null or empty type leaves the icon exactly as it was. A non-empty unknown type hides
        // the icon with INVISIBLE, so it still keeps its space.
        if (type == null || type.isEmpty()) return
        when (type) {
            "video" -> bigTypeIconView!!.setImageResource(R.drawable.icon_article_type_video)
            "caricature" -> bigTypeIconView!!.setImageResource(R.drawable.icon_article_type_cartoon)
            "infographic" -> bigTypeIconView!!.setImageResource(R.drawable.icon_article_type_info)
            "photo" -> bigTypeIconView!!.setImageResource(R.drawable.icon_article_type_photo)
            "victorina" -> bigTypeIconView!!.setImageResource(R.drawable.test_icon)
            "podcasts" -> bigTypeIconView!!.setImageResource(R.drawable.audio_icon)
            "polls" -> bigTypeIconView!!.setImageResource(R.drawable.poll_icon)
            else -> bigTypeIconView!!.visibility = INVISIBLE
        }
    }

    fun setImage(url: String?) {
        // Nothing loads while the image-loading preference is off, and the view keeps whatever it
        // showed before.
        if (!isLoadingImage()) return
        if (url == null || url.isEmpty()) return
        // The stored value is the epoch-seconds string written by onLoadingComplete for this exact
        // URL. When nothing has been stored yet, the age check is skipped.
        val timeCacheKey = corePrefs().getValueForSomeKey(url)
        if (timeCacheKey.isNotEmpty()) {
            if (System.currentTimeMillis() / 1000 - timeCacheKey.toLong() > imageReloadThreshold) {
                // Both the memory cache and the disk cache must be cleared. Otherwise displayImage
                // would serve whichever copy remained instead of downloading.
                MemoryCacheUtils.removeFromCache(url, ImageLoader.getInstance().memoryCache)
                ImageLoader.getInstance().diskCache.remove(url)
            }
        }
        ImageLoader.getInstance().displayImage(url, image, ImageLoaderHelper.getInstance().configNewItemListArticleImage,
            object : SimpleImageLoadingListener() {
                override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                    val currentTime = System.currentTimeMillis() / 1000
                    // The timestamp is rewritten on every successful load, so the 30-minute window
                    // restarts from the latest load, not the first one.
                    corePrefs().setValueForSomeKey(url, currentTime.toString())
                }

                // A failed load stores no timestamp, so the next call skips the age check unless
                // an older stamp exists.
                override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {}
            })
    }
}
