/*
 * Binds an article lead as HTML-formatted, font-scaled text in a single TextView whose links
 * respond to taps.
 */
package ru.belrolia.reader5.holder.article;

import africa.sputniknews.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.BaseViewHolder;
import com.FontScale;
import com.HtmlFormatter;

import ru.belrolia.reader4.data.article.body.LeadBodyItem;
import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;

public final class ArticleLeadItemHolder extends BaseViewHolder {
    private final TextView leadView;

    public ArticleLeadItemHolder(@NonNull final View itemView) {
        super(itemView);
        leadView = (TextView) itemView.findViewById(R.id.item_article_html_value_text_view);
        leadView.setLinksClickable(true);
        leadView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }

    public void onBind(@NonNull final LeadBodyItem pData) {
        leadView.setText("");
        String lead = pData.getLead();
        // The lead passes through FontScale.formatText and then HtmlFormatter.format, the same
        // chain the HTML body holder uses.
        leadView.setText(HtmlFormatter.format(FontScale.formatText(lead)));
        setupScheme();
    }

    /**
     * Uses the body style, so the lead matches the HTML body text.
     */
    public void setupScheme() {
        GlobalInjectionsKt.applyScaledFont(leadView, R.style.body);
    }
}
