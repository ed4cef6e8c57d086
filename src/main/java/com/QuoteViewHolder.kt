/*
 * Binds a quote body item: the quote text as a span with clickable links, plus an optional author
 * block with a name, a job position and an avatar. bindQuote fills the views and then calls
 * setupTypefaceSize, which picks the typeface and base size from the length of the text just set,
 * so it must run after the text is assigned. setupScheme does nothing here. The avatar is loaded
 * through the shared ImageLoader, or replaced by a placeholder when there is no URL or avatars are
 * not allowed on the device.
 */
package com

import africa.sputniknews.R
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nostra13.universalimageloader.core.ImageLoader
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.body.QuoteItem
import ru.belrolia.reader5.util.imageloader.ImageLoaderHelper
import ru.belrolia.reader5.util.black
import ru.belrolia.reader5.util.regular
import ru.belrolia.riadata.settings.di.modules.getScaledFontSize

internal class QuoteViewHolder(val itemViewQuote: View) : BaseViewHolder(itemViewQuote) {

    companion object

    val quoteTextView: TextView
    val authorGroupView: View
    val valueGroupView: View
    private val authorValueTextView: TextView
    private val authorPositionTextView: TextView
    private val authorImageView: ImageView

    init {
        quoteTextView = itemViewQuote.findViewById<View>(R.id.quote_view_text_view) as TextView
        quoteTextView.setLineSpacing(0f, 1.2f)

        authorGroupView = itemViewQuote.findViewById(R.id.item_quote_author_group_view)
        valueGroupView = itemViewQuote.findViewById(R.id.item_quote_value_group_view)
        authorValueTextView =
            itemViewQuote.findViewById<View>(R.id.item_quote_author_value_text_view) as TextView
        authorPositionTextView =
            itemViewQuote.findViewById<View>(R.id.item_quote_author_position_text_view) as TextView
        authorImageView =
            itemViewQuote.findViewById<View>(R.id.item_quote_author_image_view) as ImageView

        setupScheme()
    }

    override fun setupScheme() {
    }

    fun setupTypefaceSize() {
        // change typeface for short texts
        val textSizeResId: Int
        // The length is that of the displayed spanned text, not the source markup. A 300-character
        // quote gets the regular face and font_size_quote_1, while one of 240 characters or fewer
        // gets black and font_size_quote_2.
        if (quoteTextView.text.length > 240) {
            quoteTextView.typeface = regular()
            textSizeResId = R.dimen.font_size_quote_1
        } else {
            quoteTextView.typeface = black()
            textSizeResId = R.dimen.font_size_quote_2
        }
        // The size is read in pixels from the app's resources, scaled, and set with
        // COMPLEX_UNIT_PX so that no further density conversion happens.
        val defaultFontSize = ReaderApp.getInstance().resources
            .getDimensionPixelSize(textSizeResId)
        val newSize = getScaledFontSize(defaultFontSize)
        quoteTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize)
    }

    fun bindQuote(pData: QuoteItem) {

        // isEmpty covers both null and "", so the !! on the next line runs only on a non-null
        // value.
        if (!TextUtils.isEmpty(pData.quote)) {
            val spanned: Spanned = pData.quote!!.toSpanned()
            quoteTextView.text = spanned
            quoteTextView.isLinksClickable = true
            quoteTextView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            // The text is cleared so that a recycled holder does not show the previous quote.
            quoteTextView.text = ""
        }

        // author group
        if (pData.author != null && !TextUtils.isEmpty(pData.author!!.name)) {
            authorGroupView.visibility = View.VISIBLE

            // author value
            if (TextUtils.isEmpty(pData.author!!.name)) {
                authorValueTextView.text = ""
            } else {
                authorValueTextView.text = pData.author!!.name
            }

            // author position
            if (TextUtils.isEmpty(pData.author!!.position)) {
                authorPositionTextView.text = ""
            } else {
                authorPositionTextView.text = pData.author!!.position
            }

            // avatar
            var avatarUrl: String? =
                if (pData.author != null && pData.author!!.avatar != null && !TextUtils.isEmpty(
                        pData.author!!.avatar!!.posterUrl
                    )
                ) {
                    pData.author!!.avatar!!.posterUrl
                } else {
                    null
                }

            // The device-level setting overrides any URL, forcing the placeholder.
            if (!DeviceTypeUtils.isAvatarAllowed()) {
                avatarUrl = null
            }

            // The placeholder path also clears the image view's background.
            if (TextUtils.isEmpty(avatarUrl)) {
                authorImageView.background = null
                authorImageView.setImageResource(R.drawable.avatart_placeholder_quote)
            } else {
                ImageLoader.getInstance().displayImage(
                    avatarUrl,
                    authorImageView,
                    ImageLoaderHelper.getInstance().squareAvatarImage
                )
            }
        } else {
            authorGroupView.visibility = View.GONE
        }

        setupScheme()
        // This runs after the text is set, so the length check sees this quote's text.
        setupTypefaceSize()
    }

}
