/*
 * Holder for a spacing item whose layout alone makes the gap; binding and styling change nothing.
 */
package ru.belrolia.reader5.holder.article;

import android.view.View;

import androidx.annotation.NonNull;

import com.BaseViewHolder;

import ru.belrolia.reader4.data.article.body.SpaceItem;

public final class ArticleSpaceItemHolder extends BaseViewHolder {
    public ArticleSpaceItemHolder(@NonNull final View itemView) {
        super(itemView);
    }

    public void onBind(SpaceItem spaceItem) {

    }

    public void setupScheme() {
    }
}
