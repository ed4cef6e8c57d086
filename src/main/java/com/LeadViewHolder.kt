/*
 * Shows an article's lead paragraph in one link-enabled TextView. The constructor fixes the layout
 * and font once: a 16dp top margin, the regular typeface, 1.2 line spacing and the default body
 * text size. Each onBind then replaces the text and re-applies the theme colors and the user's
 * font-size setting, so settings changes reach a holder whenever it is rebound.
 */
package com

import africa.sputniknews.R
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.data.article.body.LeadBodyItem
import ru.belrolia.reader5.util.ScreenUtils

internal class LeadViewHolder(itemView: View) : BaseViewHolder(
    itemView
) {

    private val htmlTextView: TextView = itemView.findViewById<View>(R.id.item_article_html_value_text_view) as TextView

    private var textSize = 1.1754944E-38f
    /**
     * This is a pixel dimension read once from resources. setupTypefaceSize scales it by the
     * font-size percentage on every bind.
     */
    private val bodyTextSizeDefault: Float

    init {
        // margins
        val params: RelativeLayout.LayoutParams =
            htmlTextView.getLayoutParams() as RelativeLayout.LayoutParams
        // Only the top margin changes. The dp value is converted to pixels and truncated by toInt,
        // and the other margins keep their values from the layout.
        params.setMargins(
            params.leftMargin,
            ScreenUtils.pxFromDp(
                htmlTextView.getContext(),
                16.0f).toInt(),
            params.rightMargin,
            params.bottomMargin
        )
        htmlTextView.setLayoutParams(params)

        // font, line spacing
        htmlTextView.setTypeface(TypefaceProvider.getInstance().regularTypeface)
        htmlTextView.setLineSpacing(0f, 1.2f)

        // font size
        bodyTextSizeDefault =
            itemView.getResources().getDimension(R.dimen.article_html_text_size_body)

        // links
        htmlTextView.setLinksClickable(true)
        htmlTextView.setMovementMethod(LinkMovementMethod.getInstance())
    }

    fun onBind(pData: LeadBodyItem) {
        // The text is cleared first so that a recycled holder does not keep the previous item's
        // text when this item's lead is null.
        htmlTextView.text = ""
        val html = pData.lead
        if (html != null) {
            // trimEnd removes trailing whitespace left at the end of the formatted text, which
            // would otherwise add blank space below the paragraph.
            htmlTextView.text = FontScale.formatText(html).trimEnd()
        }
        setupScheme()
        setupTypefaceSize()
    }

    /**
     * Colors come from mTheme, which is inherited from BaseViewHolder.
     */
    override fun setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBackground(itemView.context, mTheme))
        htmlTextView.setTextColor(ThemeColors.getArticleText(itemView.context, mTheme))
        htmlTextView.setLinkTextColor(ThemeColors.getArticleLink(itemView.context, mTheme))
    }

    fun setupTypefaceSize() {
        // Defaults to 100 when the setting is absent. For example, 120 is passed together with the
        // default size to FontScale.scaleSize.
        val percentage: Int = ApiEngineHelper.getInstance().getIntValue(
            "settings_font_size",
            100
        )
        textSize = FontScale.scaleSize(percentage, bodyTextSizeDefault)
        htmlTextView.textSize = textSize
    }
}
