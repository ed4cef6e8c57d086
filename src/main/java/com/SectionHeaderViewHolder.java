/*
 * Holds a RecyclerView row's section-header title view, which is looked up once at construction.
 * bindSectionTitle then fills it with either the tags heading or the article heading, styled with
 * the scaled header_2 font.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import africa.sputniknews.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;
import ru.belrolia.riadata.settings.utils.HelperKt;

public final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;

    public SectionHeaderViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        View findViewById = itemView.findViewById(R.id.item_body_block_title_text_view);
        // Throws if the inflated layout lacks the title view, so every row layout used with this
        // holder must contain it.
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.…dy_block_title_text_view)");
        this.titleView = (TextView) findViewById;
    }

    public final void bindSectionTitle(boolean isTags) {
        TextView textView = this.titleView;

        Context context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        // True selects the tags heading and false the article heading.
        textView.setText(HelperKt.getStringById(context, isTags ? R.string.tags_section_header : R.string.article_section_header));
        // The scaled style is reapplied on each bind, after the text is set.
        GlobalInjectionsKt.applyScaledFont(this.titleView, R.style.header_2);
    }
}
