/*
 * Shows the title of a block title body item and applies the scaled header_3 font style to it each
 * time the item is bound.
 */
package ru.belrolia.reader5.holder.article;

import africa.sputniknews.R;

import android.view.View;
import android.widget.TextView;

import com.BaseViewHolder;

import ru.belrolia.reader4.data.article.body.TitleItem;
import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;

public final class ArticleBlockTitleItemHolder extends BaseViewHolder {

    private final TextView blockTitle;

    public ArticleBlockTitleItemHolder(final View itemView) {
        super(itemView);
        blockTitle = itemView.findViewById(R.id.item_body_block_title_text_view);
    }

    public final void onBind (final TitleItem pData) {
        blockTitle.setText(pData.getTitle());
        setupScheme();
    }

    /**
     * The style is applied after the text on each bind, not once in the constructor.
     */
    public void setupScheme() {
        GlobalInjectionsKt.applyScaledFont(blockTitle, R.style.header_3);
    }
}
