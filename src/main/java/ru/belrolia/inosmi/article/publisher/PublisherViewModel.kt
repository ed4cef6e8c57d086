/*
 * Turns a Publisher into ready-to-show fields: the icon URL, the title, the country, an underlined
 * link text for the original article and that article's URL. Construction also copies the media
 * poster size into companion state. The static image loader reads that state to size the icon, so
 * a view model with media must be created before icons are loaded.
 */
package ru.belrolia.inosmi.article.publisher

import africa.sputniknews.R
import android.app.Application
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.AndroidViewModel
import androidx.core.text.HtmlCompat
import com.ShareHelper
import com.nostra13.universalimageloader.core.ImageLoader
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.Publisher

class PublisherViewModel(publisher: Publisher, application: Application) : AndroidViewModel(application) {
    var publisher: Publisher? = null
    var imgeUrl: String? = null
    var source: String? = null
    var country: String? = null
    /**
     * Null when the publisher has no original; otherwise it holds the title rendered with an
     * underline so it reads as a link.
     */
    var original: Spanned? = null
    var originalUrl: String? = null

    companion object {

        // Poster size of the last publisher that had media; shared by all instances
        var posterWidth = 0
        var posterHeight = 0

        @JvmStatic
        fun imageLoad(imageView: ImageView, imgeUrl: String?) {
            // A null or empty URL leaves the view untouched, so it keeps whatever size and image
            // it had before.
            if (imgeUrl != null && !imgeUrl.isEmpty()) {
                // With a 48 px icon height and a 400x200 poster, the width is 400*48/200 = 96 px;
                // multiplying before dividing keeps integer precision.
                val height: Int = ReaderApp.getInstance2().getResources().getDimensionPixelSize(R.dimen.publisher_icon_height)
                // Keep the poster's aspect ratio at the fixed icon height
                val width = posterWidth * height / posterHeight
                val layoutParams = imageView.getLayoutParams()
                layoutParams.width = width
                layoutParams.height = height
                ImageLoader.getInstance().displayImage(imgeUrl, imageView)
            }
        }
    }

    init {
        this@PublisherViewModel.publisher = publisher
        val media = publisher.media
        if (media != null) {
            posterWidth = media.posterWidth
            posterHeight = media.posterHeight
        }
        imgeUrl = this@PublisherViewModel.publisher?.media?.sourceUrl
        source = this@PublisherViewModel.publisher?.title
        country = this@PublisherViewModel.publisher?.countryTitle
        // The title is wrapped in <u> and parsed as HTML in legacy mode, so any markup inside the
        // title is interpreted too.
        original = this@PublisherViewModel.publisher?.original?.let {
            HtmlCompat.fromHtml("<u>" + it.Title + "</u>", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        originalUrl = this@PublisherViewModel.publisher?.original?.url
    }

    /**
     * A click does nothing when the publisher has no original URL.
     */
    fun onOriginalClick(v: View){
        originalUrl?.let {
            ShareHelper.openUrl(v.context, it)
        }
    }
    fun originalVisibility(): Int {
        // The link is hidden when there is no original or its rendered text is empty.
        return if (original != null && original!!.length > 0) View.VISIBLE else View.GONE
    }
}
