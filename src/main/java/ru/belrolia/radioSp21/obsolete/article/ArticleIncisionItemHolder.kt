/*
 * Fills one incision row with body text, a title, an optional cover image and a read-also button.
 * When the cover has a non-empty posterUrl, bind shows the image container and puts the title in
 * imgTitleTextView; otherwise the container is gone and the title goes to titleTextView. Read-also
 * appears only when the description is ellipsized, and tapping it posts an
 * IncisionDataExpandEvent. setupScheme runs at the end of bind, so fonts are reapplied on every
 * bind.
 */
package ru.belrolia.radioSp21.obsolete.article

import africa.sputniknews.R
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.BaseViewHolder
import com.FontScale
import com.nostra13.universalimageloader.core.ImageLoader
import ru.belrolia.radioSp21.views.isEllipsized
import ru.belrolia.reader4.data.article.body.Incision
import ru.belrolia.reader4.event.IncisionDataExpandEvent
import ru.belrolia.reader5.listener.imageloader.ImageLoaderListenerBase
import ru.belrolia.reader5.util.imageloader.ImageLoaderHelper
import ru.belrolia.riadata.settings.di.modules.applyScaledFont
import ru.belrolia.shared.obsolete.CornerType

/**
 * View holder for displaying an article incision.
 */
class ArticleIncisionItemHolder(itemView: View) : BaseViewHolder(itemView) {
    val titleTextView: TextView = itemView.findViewById<TextView>(R.id.incision_title_text_view)
    val imgTitleTextView: TextView = itemView.findViewById<TextView>(R.id.incision_img_title_text_view)

    val readAlsoTextView: TextView = itemView.findViewById<TextView>(R.id.incision_view_read_also_text_view)
    private val descrTextView: TextView = itemView.findViewById<TextView>(R.id.incision_descr_text_view)
    private val imageView: ImageView = itemView.findViewById<ImageView>(R.id.incision_image_view)
    private val imageContainer: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.incision_image_container)

    override fun setupScheme() {
        applyScaledFont(titleTextView, R.style.IncisionTitleStyle)
        applyScaledFont(imgTitleTextView, R.style.header_3)
        applyScaledFont(readAlsoTextView, R.style.MoreDetailBtnStyle)
        applyScaledFont(descrTextView, R.style.IncisionBodyStyle)
    }

    fun bind(pData: Incision) {
        var imgURL: String? = null
        descrTextView.text = FontScale.formatText(pData.body)

        if (pData.cover != null && !TextUtils.isEmpty(pData.cover!!.posterUrl)) {
            imgURL = pData.cover!!.posterUrl
        }
        // Without a cover the size falls back to 0 by 0. The size is handed to the image listener
        // together with the corner type.
        val pImageWidth = if (pData.cover != null) pData.cover!!.posterWidth else 0
        val pImageHeight = if (pData.cover != null) pData.cover!!.posterHeight else 0
        if (!TextUtils.isEmpty(imgURL)) {
            imageContainer.visibility = View.VISIBLE
            imgTitleTextView.text = pData.title

            ImageLoader.getInstance().displayImage(
                    imgURL, imageView,
                    ImageLoaderHelper.instance.getConfigInjectImage(false),
                    ImageLoaderListenerBase(CornerType.NoneRounded, pImageWidth, pImageHeight))
        } else {
            imageContainer.visibility = View.GONE
            titleTextView.text = pData.title

        }

        // A null or empty title hides the plain title view but keeps its space; a non-empty title
        // makes it visible again.
        if (pData.title == null || pData.title!!.isEmpty()) {
            titleTextView.visibility = View.INVISIBLE
        } else {
            titleTextView.visibility = View.VISIBLE
        }

        // The callback receives true in this when the text is cut off, which shows the button;
        // otherwise the button is gone.
        descrTextView.isEllipsized {
            readAlsoTextView.visibility = if (this) View.VISIBLE else View.GONE
        }
        // The listener is replaced on each bind, so a recycled row posts the incision it currently
        // holds.
        readAlsoTextView.setOnClickListener { view ->
            // Send event with incision data
            IncisionDataExpandEvent(pData, mTheme).post()
        }
        setupScheme()
    }

    /**
     * Capping the description at 10 lines can make a long body ellipsized, which in turn brings up
     * read-also.
     */
    fun limitDescriptionLines() {
        descrTextView.setMaxLines(10)
    }
}
