/*
 * Shows a tags row by passing the TagsBodyItem directly to its TagsView, with no pinned mode and
 * no background handling.
 */
package ru.belrolia.reader5.holder.news;

import africa.sputniknews.R;

import android.view.View;

import androidx.annotation.NonNull;

import com.BaseViewHolder;

import ru.belrolia.reader4.data.article.body.TagsBodyItem;
import ru.belrolia.reader5.ui.view.TagsView;

public final class NewsTagsSearchHolder extends BaseViewHolder {

    private final TagsView tagsView;

    public NewsTagsSearchHolder(@NonNull View itemView) {
        super(itemView);
        this.tagsView = itemView.findViewById(R.id.item_body_tags_view);
    }

    public void onBind(@NonNull TagsBodyItem pData) {
        tagsView.onBind(pData);
    }
}
