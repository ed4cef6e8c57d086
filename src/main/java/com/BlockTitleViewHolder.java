/*
 * Finds the title view once and gives it the block-title typeface. Each bind then sets the text
 * and the theme's background and text colors.
 */
package com;

import africa.sputniknews.R;

import android.view.View;
import android.widget.TextView;

import ru.belrolia.reader4.data.article.NewsBlockTitleItem;

/**
 * Title row above a block of the old news list.
 */
public class BlockTitleViewHolder extends BaseViewHolder3 {
    public final TextView titleView;

    public BlockTitleViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.item_body_block_title_text_view);
        titleView.setTypeface(TypefaceProvider.getInstance().getBlockTitleTypeface());
    }

    public void onBind(NewsBlockTitleItem item) {
        titleView.setText(item.getTitle());
        // Colors come from mTheme on every bind, so a theme change reaches rows as they are bound
        // again.
        itemView.setBackgroundColor(ThemeColors.getNewsBackground(itemView.getContext(), mTheme));
        titleView.setTextColor(ThemeColors.getArticleText(itemView.getContext(), mTheme));
    }
}
