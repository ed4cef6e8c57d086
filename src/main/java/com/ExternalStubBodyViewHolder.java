/*
 * Shows a description view and a button that opens the bound item's URL. bind only stores the item
 * and then reapplies theme colors and the scaled text size. The click handler reads stubItem when
 * it fires, so it always follows the most recent bind.
 */
package com;

import africa.sputniknews.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.body.ExternalStubBodyItem;

public class ExternalStubBodyViewHolder extends BaseViewHolder {

    public final TextView descriptionView;
    public final Button button;

    public final float textSize;

    public ExternalStubBodyItem stubItem;

    public ExternalStubBodyViewHolder(View itemView) {
        super(itemView);

        descriptionView = (TextView) itemView.findViewById(R.id.external_stub_description_text_view);
        descriptionView.setTypeface(TypefaceProvider.getInstance().getTitleTypeface());

        button = (Button) itemView.findViewById(R.id.external_stub_button_view);
        // A click before any bind, or when the item has an empty URL, does nothing.
        button.setOnClickListener(v -> {
            if (stubItem == null) {
                return;
            }

            if (TextUtils.isEmpty(stubItem.getUrl())) {
                return;
            }

            ShareHelper.openUrl(v.getContext(), stubItem.getUrl());
        });

        // The base size is read once; setupTypefaceSize scales it by the font preference on each
        // bind.
        textSize = itemView.getResources().getDimension(R.dimen.linked_article_text_size_body);
    }

    @Override
    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getItemBackgroundColor(itemView.getContext(), mTheme));

        descriptionView.setTextColor(ThemeColors.getArticleTitleWithoutImage(itemView.getContext(), mTheme));
    }

    public final void setupTypefaceSize() {
        // The preference is read on every call with default 100, so setting changes apply at the
        // next bind.
        int fontBaseIndex = ApiEngineHelper.getInstance().getIntValue("settings_font_size", 100);
        float descriptionTextSize = FontScale.scaleSize(fontBaseIndex, textSize);

        descriptionView.setTextSize(descriptionTextSize);
    }

    public void bind(final ExternalStubBodyItem stubItem) {
        this.stubItem = stubItem;

        setupScheme();
        setupTypefaceSize();
    }
}
