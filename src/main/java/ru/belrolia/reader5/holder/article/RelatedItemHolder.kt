/*
 * Binds a linked article into a row with a date view, a title and a cover image. Tapping the image
 * sends an analytics event and asks the hosting activity to open the article, with its fields in a
 * Bundle. The click listener from init dereferences mData with !!, so onBind must run before the
 * image can be tapped. The cover is loaded with ImageLoader.displayImage, which is bound to the
 * view and reports through NewsFeedImageLoaderListener.
 */
package ru.belrolia.reader5.holder.article

import androidx.core.content.ContextCompat
import africa.sputniknews.R
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.AnalyticsEvent
import com.AnalyticsTracker
import com.BaseViewHolder
import com.ScreenHelper
import com.nostra13.universalimageloader.core.ImageLoader
import java.text.SimpleDateFormat
import java.util.Locale
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.body.LinkedArticleItem
import ru.belrolia.reader5.interfaces.IArticlesActivityRunner
import ru.belrolia.reader5.listener.imageloader.NewsFeedImageLoaderListener
import ru.belrolia.reader5.ui.view.RoundedImageView
import ru.belrolia.reader5.util.ImageLoaderUtilsKt.getRelatedUrl
import ru.belrolia.reader5.util.imageloader.ImageLoaderHelper
import ru.belrolia.riadata.settings.di.modules.applyScaledFont

/**
 * View holder of related article
 */
class RelatedItemHolder(pItemView: View) : BaseViewHolder(pItemView) {
    private var mData: LinkedArticleItem? = null
    private val imageView: RoundedImageView
    private val imageViewShadow: RoundedImageView
    private val dateTextView: TextView
    private val description: TextView
    private val dateFormat = SimpleDateFormat("d MMMM HH:mm", Locale("ru", "RU"))

    init {
        dateTextView = itemView.findViewById<View>(R.id.itemBodyLinkedArticleTextTopStart) as TextView
        description = itemView.findViewById(R.id.itemBodyLinkedDescription)
        imageView = itemView.findViewById(R.id.relatedImageView)
        imageViewShadow = itemView.findViewById(R.id.imageViewShadow)
        imageView.setClickable(true)
        // Passes the view's context on to the companion onClick, which does all the opening work.
        imageView.setOnClickListener { view -> onClick(mData!!, view.context) }
    }

    fun onBind(pData: LinkedArticleItem) {
        // A publishedAt of 0 hides the date view; other values leave its visibility as it already
        // was.
        if (pData.publishedAt == 0L) {
            dateTextView.visibility = View.GONE
        }
        mData = pData
        // An empty title leaves the description text and visibility unchanged from any previous
        // bind.
        if (!TextUtils.isEmpty(pData.linkedArticleTitle)) {
            description.visibility = View.VISIBLE
            description.text = mData!!.linkedArticleTitle
        }
        imageViewShadow.visibility = View.VISIBLE
        // 1.333… is 4/3, against the 1.5 used in the similar-item row.
        imageView.setRatio(1.3333333333333333)
        val configImage = ImageLoaderHelper.instance.getConfigInjectImage()
        val cover = mData!!.cover
        // A null cover skips loading, so the view keeps whatever it showed before.
        if (cover != null) {
            // The listener receives a fresh placeholder drawable, asserted non-null, together with
            // the shadow view.
            ImageLoader.getInstance().displayImage(
                getRelatedUrl(cover),
                imageView,
                configImage,
                NewsFeedImageLoaderListener(
                    imageView,
                    ContextCompat.getDrawable(imageView.context, R.drawable.item_list_of_articles_small_placeholder)!!,
                    imageViewShadow
                )
            )
        }
        setupScheme()
    }

    override fun setupScheme(){
        description.applyScaledFont(R.style.header_4)
    }

    companion object {
        /**
         * A null item returns without any event or navigation. Otherwise the Bundle carries the
         * ID, URL, title, issuer and publishedAt as a decimal string (e.g. 0 becomes "0"), plus
         * isArticleLoaded set to true.
         */
        fun onClick(item: LinkedArticleItem?, context: Context) {
            if (item == null) {
                return
            }
            val data = Bundle()
            data.putString("ArticleId", item.linkedArticleId)
            data.putString("Url", item.url)
            data.putString("PublishedAt", java.lang.Long.toString(item.publishedAt))
            data.putString("Issuer", item.linkedArticleIssuer)
            data.putString("Title", item.linkedArticleTitle)
            data.putBoolean("isArticleLoaded", true)
            // linkedArticleId is asserted non-null here, so a null ID throws before the event is
            // sent or the article is opened.
            val bld = AnalyticsEvent.Builder().addParam("ArticleInjectOpened", item.linkedArticleId!!)
            AnalyticsTracker.getInstance().sendEvent(
                ReaderApp.getInstance(), "ArticleScreen",
                bld.build()
            )
            // The activity found from the context must implement IArticlesActivityRunner, or the
            // cast throws.
            val activity = ScreenHelper.findActivity(context)
            (activity as IArticlesActivityRunner).showOneArticle(data)
        }
    }
}
