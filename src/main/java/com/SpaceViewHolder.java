/*
 * Draws a themed gap between article body blocks; binding ignores the item and only reapplies the
 * background and the separator image styling.
 */
package com;

import africa.sputniknews.R;

import android.view.View;
import android.widget.ImageView;

import ru.belrolia.reader4.data.article.body.SpaceItem;

public class SpaceViewHolder extends BaseViewHolder {
    public final ImageView imageView;

    public SpaceViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.item_body_space_image_view);
    }

    public void onBind(SpaceItem data) {
        setupScheme();
    }

    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBackground(itemView.getContext(), mTheme));
        // The image view is styled as the block separator for the current theme.
        ThemeColors.setBlockSeparator(imageView, mTheme);
    }
}
