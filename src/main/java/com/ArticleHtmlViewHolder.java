/*
 * Shows an HTML body item in a styled TextView. Link taps go through LinkClickHandler when the
 * hosting activity implements ArticleSelectionListener, and through the standard link movement
 * otherwise. onBind sets the formatted text, gives the raw HTML to the link handler, then
 * reapplies theme colours and the user's font size.
 */
package com;

import africa.sputniknews.R;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.body.BodyItem;

public final class ArticleHtmlViewHolder extends BaseViewHolder {
    public final TextView textView;
    /**
     * Read once from resources, in pixels; each later font-size change scales from this value
     * instead of from the last applied size.
     */
    public final float baseTextSize;
    public LinkClickHandler linkHandler;
    /**
     * Holds Float.MIN_NORMAL until setupTypefaceSize runs for the first time.
     */
    public float textSize = Float.MIN_NORMAL;

    public ArticleHtmlViewHolder(final View itemView) {
        super(itemView);

        textView = itemView.findViewById(R.id.item_article_html_value_text_view);
        textView.setTypeface(TypefaceProvider.getInstance().getRegular());
        textView.setLineSpacing(0, 1.2f);
        baseTextSize = itemView.getResources().getDimension(R.dimen.article_html_text_size_body);
        textView.setLinksClickable(true);

        final var activity = ScreenHelper.findActivity(itemView.getContext());
        if (activity instanceof ArticleSelectionListener) {
            linkHandler = new LinkClickHandler((ArticleSelectionListener) activity);
            textView.setMovementMethod(new LinkClickMovementMethod(linkHandler));
        } else {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public final void onBind(final BodyItem pData) {
        final var html = pData.getHtml();
        // A null body leaves whatever text the view already shows.
        if (html != null) {
            var preparedHtml = FontScale.formatText(html);
            final var span = HtmlFormatter.format(preparedHtml);
            textView.setText(span);
        }
        if (linkHandler != null) {
            // The handler receives the unformatted HTML, not the span shown in the view.
            linkHandler.setHtml(pData.getHtml());
        }
        setupScheme();
        setupTypefaceSize();
    }

    @Override
    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.backgroundColor(this.itemView.getContext(), mTheme));
        textView.setTextColor(ThemeColors.textColor(this.itemView.getContext(), mTheme));
        textView.setLinkTextColor(ThemeColors.getArticleLink(this.itemView.getContext(), mTheme));
    }

    /**
     * Reads the "settings_font_size" setting, defaulting to 100, and scales baseTextSize by it
     * through FontScale.
     */
    public final void setupTypefaceSize() {
        final var intFontSize = ApiEngineHelper.getInstance().getIntValue(
                "settings_font_size",
                100
        );
        final var fontSize = FontScale.scaleSize(intFontSize, baseTextSize);
        textSize = fontSize;
        textView.setTextSize(fontSize);
    }
}
