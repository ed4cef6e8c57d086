/*
 * Binds a similar-article or ad item into a row with a title, an ad label and an image. It reports
 * view, visibility and click events to RelapWrap. Taps either open an ad in a browser or hand an
 * article to the hosting activity as a LinkedArticleItem. The click listener set once in init
 * reads mData, which each onBind replaces, so taps do nothing until the first bind. The image load
 * starts after a 100 ms coroutine delay, and its results are applied only while the holder still
 * shows the item they were requested for.
 */
package ru.belrolia.reader5.holder.article

import androidx.core.content.ContextCompat
import africa.sputniknews.R
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.BaseViewHolder
import com.ScreenHelper
import com.ArticleSelectionListener
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.belrolia.reader4.data.article.body.BaseSimilarRelapItem
import ru.belrolia.reader4.data.article.body.LinkedArticleItem
import ru.belrolia.reader4.data.article.body.RelapAdsItem
import ru.belrolia.reader4.data.article.body.RelapArticleItem
import ru.belrolia.reader4.relap.RelapWrap
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper
import ru.belrolia.reader5.ui.view.RoundedImageView
import ru.belrolia.reader5.util.IntentHelper
import ru.belrolia.riadata.settings.di.modules.applyScaledFont
import ru.belrolia.riadata.settings.di.modules.isLoadingImage

/**
 * View holder of similar article
 */
class RelapItemHolder(pItemView: View) : BaseViewHolder(pItemView) {

    /**
     * Null until the first onBind; the click listener returns immediately while it is null.
     */
    private var mData: BaseSimilarRelapItem? = null
    private val description: TextView
    internal val imageView: RoundedImageView
    private val adsTextView: TextView
    private val imageViewShadow: RoundedImageView
    /**
     * Loaded once per holder and reused: shown at creation and again each time a new load for the
     * current item starts.
     */
    internal val placeholder: Drawable?

    init {
        description = itemView.findViewById(R.id.itemBodyLinkedDescription)
        imageView = itemView.findViewById(R.id.item_body_relap_image_view)
        adsTextView = itemView.findViewById(R.id.adsTextView)
        imageViewShadow = itemView.findViewById(R.id.imageViewShadow)
        placeholder = ContextCompat.getDrawable(imageView.context, R.drawable.item_list_of_articles_small_placeholder)
        imageView.setImageDrawable(placeholder)
        adsTextView.setText(adsTextView.context.resources.getText(R.string.ads_stub))

        imageView.setRatio(1.5)
        imageView.setClickable(true)

        imageView.setOnClickListener {
            val data = mData ?: return@setOnClickListener
            // Ads open similarUrl in a browser, and the click and hit are registered only when
            // startBrowserIntent returns true; either way the handler ends here.
            if (data is RelapAdsItem) {
                if (IntentHelper.INSTANCE.startBrowserIntent(itemView.context, mData!!.similarArticle.similarUrl)) {
                    RelapWrap.registerClick(mData!!.similarArticle, mData!!.similarArticle.parentUrl)
                    RelapWrap.registerHit(mData!!.similarArticle, mData!!.similarArticle.parentUrl)
                }
                return@setOnClickListener
            }
            val context = itemView.context
            val activity = ScreenHelper.findActivity(context)
            val data1 = mData
            // An article with an empty articleId ends the tap, and an empty similarUrl means
            // nothing is registered or opened.
            if (data1 is RelapArticleItem) {
                if (TextUtils.isEmpty(data1.similarArticle.articleId)) {
                    return@setOnClickListener
                }
                if (!TextUtils.isEmpty(mData!!.similarArticle.similarUrl)) {
                    RelapWrap.registerClick(mData!!.similarArticle, mData!!.similarArticle.parentUrl)
                    RelapWrap.registerHit(mData!!.similarArticle, mData!!.similarArticle.parentUrl)

                    // Uses the fixed issuer "inosmi", and the activity found from the context must
                    // implement ArticleSelectionListener or the cast throws.
                    val item = LinkedArticleItem()
                    item.setId(mData!!.similarArticle.articleId)
                    item.setIssuer("inosmi")
                    item.url = mData!!.similarArticle.similarUrl
                    item.setTitle(mData!!.similarArticle.title)
                    (activity as ArticleSelectionListener).selected(item)
                }
            }
        }
    }

    fun onBind(pData: BaseSimilarRelapItem) {
        // Events fire only when the new item is not equal to the previous one, so rebinding an
        // equal item does not count again; registerView fires only for the item flagged
        // isTheFirstOne.
        if (mData == null || mData != pData) {
            if (pData.isTheFirstOne)
                RelapWrap.registerView(pData.similarArticle, pData.similarArticle.parentUrl)

            RelapWrap.registerItemVisible(pData.similarArticle, pData.similarArticle.parentUrl)
        }

        // Stored before the coroutine below reads it, so a later rebind makes a still-pending load
        // for an older item skip its image.
        mData = pData

        if (mData!!.isTheLastOne) {
        }

        // For an empty title the text is cleared, but visibility stays as a previous bind left it.
        if (!TextUtils.isEmpty(mData!!.similarArticle.title)) {
            description.visibility = View.VISIBLE
            description.text = mData!!.similarArticle.title
        } else {
            description.text = ""
        }

        // Visibility is set on every bind, so a recycled holder never keeps the label from an
        // earlier ad.
        if (mData is RelapAdsItem) {
            adsTextView.visibility = View.VISIBLE
        } else {
            adsTextView.visibility = View.GONE
        }

        imageViewShadow.visibility = View.VISIBLE

        var displayImageOptions = ImageLoaderHelper.getInstance().configFullImage

        if (mData is RelapAdsItem) {
            displayImageOptions = ImageLoaderHelper.getInstance().configFullImage
        }

        // Reapplies the scaled fonts on each bind, so font setting changes reach recycled rows.
        setupScheme()

        // Captured so later checks compare by identity with the current mData; for example, if the
        // holder is rebound to item B 50 ms after item A, the check after the delay sees B and
        // drops A's load entirely.
        val boundData = pData
        CoroutineScope(Dispatchers.Main).launch{
            delay(100)
            if (mData !== boundData) return@launch

            val imageUrl = mData!!.similarArticle.imageUrl
            // Without image loading enabled only ads get their real image
            val url = if (mData is RelapAdsItem || isLoadingImage()) imageUrl else "https://127.0.0.1"

            // loadImage does not bind to the view, so results are applied only while the holder
            // still shows the item they were requested for.
            ImageLoader.getInstance().loadImage(url, displayImageOptions, object : ImageLoadingListener {
                override fun onLoadingStarted(s: String?, view: View?) {
                    // Loader callbacks are wrapped in launch on the main dispatcher before the
                    // view is touched.
                    CoroutineScope(Dispatchers.Main).launch {
                        if (mData === boundData) imageView.setImageDrawable(placeholder)
                    }
                }

                // A failed or cancelled load leaves the placeholder set in onLoadingStarted.
                override fun onLoadingFailed(s: String?, view: View?, failReason: FailReason?) {

                }

                override fun onLoadingComplete(s: String?, view: View?, bitmap: Bitmap?) {
                    CoroutineScope(Dispatchers.Main).launch {
                        if (mData === boundData) imageView.setImageBitmap(bitmap)
                    }
                }

                override fun onLoadingCancelled(s: String?, view: View?) {

                }
            })

        }
    }

    /**
     * Applies header_4 to the title and subheader_r to the ad label through applyScaledFont.
     */
    override fun setupScheme(){
        description.applyScaledFont(R.style.header_4)
        adsTextView.applyScaledFont(R.style.subheader_r)
    }
}
