/*
 * Shows the article headline in a single TextView with the scaled ArticleTitleTextView style.
 */
package ru.belrolia.reader5.holder.article;

import africa.sputniknews.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.BaseViewHolder;

import ru.belrolia.reader4.data.article.body.BaseBodyItem;
import ru.belrolia.reader4.data.article.body.HeadlineBodyItem;
import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;

public final class ArticleTitleItemHolder extends BaseViewHolder {
    private final TextView title;

    public ArticleTitleItemHolder(@NonNull final View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.first_item_article_title_value_text_view);
    }

    public void onBind(@NonNull final BaseBodyItem pData) {
        mCurrentBodyItem = pData;
        // Items that are not a HeadlineBodyItem get an empty title instead of keeping text from an
        // earlier bind.
        String text = "";
        if (pData instanceof HeadlineBodyItem) {
            text = ((HeadlineBodyItem) pData).getTitle();
        }
        title.setText(text);
        // postInvalidate requests a redraw of the whole item and may be called from any thread.
        itemView.postInvalidate();
        setupScheme();
    }

    public void setupScheme() {
        GlobalInjectionsKt.applyScaledFont(title, R.style.ArticleTitleTextView);
    }
}
