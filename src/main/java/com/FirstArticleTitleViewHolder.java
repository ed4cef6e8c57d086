/*
 * Shows the headline title at the top of an article body: binding takes the title from a headline
 * item, then reapplies the font size setting and theme colours, and requests a redraw.
 */
package com;

import africa.sputniknews.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.body.BaseBodyItem;
import ru.belrolia.reader4.data.article.body.HeadlineBodyItem;

public class FirstArticleTitleViewHolder extends BaseViewHolder {

    public final TextView titleView;
    public final View rootView;
    public final View secondaryView;

    public FirstArticleTitleViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.first_item_article_title_value_text_view);
        titleView.setTypeface(TypefaceProvider.getInstance().getTextTypeface());

        rootView = itemView.findViewById(R.id.first_item_article_title_root_view);

        // No secondary view is looked up, so this field stays null.
        secondaryView = null;
    }

    public void onBind(BaseBodyItem data) {
        mCurrentBodyItem = data;
        // Defaults to empty text, so a non-headline item clears any title left from an earlier
        // bind of this reused holder.
        String textTitle = "";
        if (mCurrentBodyItem instanceof HeadlineBodyItem) {
            textTitle = ((HeadlineBodyItem) mCurrentBodyItem).getTitle();
        }
        titleView.setText(textTitle);
        setupTypefaceSize();
        setupScheme();
        itemView.postInvalidate();
    }

    public void setupScheme() {
        rootView.setBackgroundColor(ThemeColors.getArticleTitleBgWithoutImage(itemView.getContext(), mTheme));
        titleView.setTextColor(ThemeColors.getArticleTitleWithoutImage(itemView.getContext(), mTheme));
    }

    public final void setupTypefaceSize() {
        Context context = itemView.getContext();
        // Reads the font size setting on each bind, falling back to 100 when unset, and combines
        // it with the title dimension through FontScale.
        int defaultFontSize = ApiEngineHelper.getInstance().getIntValue("settings_font_size", 100);
        float fontSizeDefault = context.getResources().getDimension(R.dimen.text_size_article_title);
        titleView.setTextSize(FontScale.scaleSize(defaultFontSize, fontSizeDefault));
    }
}
