/*
 * Binds a tags item by handing it whole to the TagsView, which lays out the tags itself, then
 * reapplies the themed background.
 */
package com;

import africa.sputniknews.R;

import android.view.View;

import ru.belrolia.reader4.data.article.body.TagsBodyItem;
import ru.belrolia.reader4.ui.view.TagsView;

public class TagsViewHolder extends BaseViewHolder {
    public final TagsView tagsView;

    public TagsViewHolder(View itemView) {
        super(itemView);
        tagsView = itemView.findViewById(R.id.item_body_tags_view);
    }

    public void onBind(TagsBodyItem data) {
        tagsView.setTagsBody(data);
        setupScheme();
    }

    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBackground(itemView.getContext(), mTheme));
    }
}
