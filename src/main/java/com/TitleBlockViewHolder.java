/*
 * Shows a block title above a bottom divider line in an article body list. onBind sets the title
 * text, then setupScheme colors the row background, title and line from the inherited mTheme.
 * Unlike the other body holders shown, it applies no font-size scaling.
 */
package com;

import africa.sputniknews.R;

import android.view.View;
import android.widget.TextView;

import ru.belrolia.reader4.data.article.body.TitleItem;

public class TitleBlockViewHolder extends BaseViewHolder {

    public final TextView titleView;
    public final View bottomLineView;


    public TitleBlockViewHolder(View itemView) {
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.item_body_block_title_text_view);
        titleView.setTypeface(TypefaceProvider.getInstance().getBlockTitleTypeface());

        bottomLineView = itemView.findViewById(R.id.item_body_block_title_bottom_line_view);
    }

    /**
     * The title text is set before setupScheme, so both text and colors are refreshed on every
     * bind of a recycled row.
     */
    public void onBind(TitleItem titleBlockItem) {
        titleView.setText(titleBlockItem.getTitle());

        setupScheme();
    }

    @Override
    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getItemBackgroundColor(itemView.getContext(), mTheme));

        titleView.setTextColor(ThemeColors.getArticleTitleWithoutImage(itemView.getContext(), mTheme));
        bottomLineView.setBackgroundColor(ThemeColors.getArticleTitleBlockBottomLineBg(itemView.getContext(), mTheme));
    }
}
