/*
 * Binds a tags item through view binding, passes the drawing to the tags view and records the item
 * as the holder's current body item.
 */
package ru.belrolia.reader5.holder.article;

import android.view.View;

import androidx.annotation.NonNull;

import com.ArticleTagsBinding;
import com.BaseViewHolder;

import ru.belrolia.reader4.data.article.body.TagsBodyItem;

public final class ArticleTagsItemHolder extends BaseViewHolder {
    private final ArticleTagsBinding binding;

    public ArticleTagsItemHolder(@NonNull final View itemView) {
        super(itemView);
        binding = ArticleTagsBinding.bind(itemView);
        // The divider is hidden once at creation and never shown again by this holder.
        binding.tagsDivider.setVisibility(View.GONE);
    }

    public void onBind(@NonNull final TagsBodyItem pData) {
        mCurrentBodyItem = pData;
        binding.tagsView.onBind(pData);
    }

    public void setupScheme() {
    }
}
