/*
 * Binds a headline with a cover image: the title goes to a text view and the cover to a view pager
 * whose adapter is created once in the constructor. Each bind then reapplies font size and
 * background colour, and callers can move the pager with changeSelectedMediaPos.
 */
package com;

import africa.sputniknews.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.body.HeadlineBodyItem;
import ru.belrolia.reader5.adapter.FirstItemEnclosurePagerAdapter;

public class HeadlineImageViewHolder extends BaseViewHolder {

    public final ViewPager mediaPager;
    public final TextView titleView;

    public HeadlineImageViewHolder(View itemView) {
        super(itemView);
        mediaPager = itemView.findViewById(R.id.item_article_image_title_enclosure_viewpager);
        // The adapter starts with no media; bind fills it later, and the cast in bind depends on
        // this exact adapter type.
        mediaPager.setAdapter(new FirstItemEnclosurePagerAdapter(itemView.getContext(), null));
        titleView = itemView.findViewById(R.id.item_article_image_title_value_text_view);
        titleView.setTypeface(TypefaceProvider.getInstance().getTextTypeface());
    }

    public void bind(HeadlineBodyItem data, ArrayList thumbs) {
        titleView.setText(data.getTitle());
        if (data.getCover() != null) {
            // The cover is wrapped as a one-item list; with a null cover the adapter and pager are
            // left as they were.
            ArrayList enclosures = new ArrayList<>();
            enclosures.add(data.getCover());
            ((FirstItemEnclosurePagerAdapter) mediaPager.getAdapter()).setMedia(enclosures, thumbs);
            mediaPager.setCurrentItem(0);
        }
        setupTypefaceSize();
        setupScheme();
    }

    public void changeSelectedMediaPos(int pos) {
        // Passing false jumps straight to the page without a smooth scroll animation.
        mediaPager.setCurrentItem(pos, false);
    }

    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBackground(itemView.getContext(), mTheme));
    }

    public final void setupTypefaceSize() {
        Context context = itemView.getContext();
        // The setting defaults to 100 when unset. FontScale combines it with the title dimension,
        // and this is repeated on every bind so a changed setting takes effect.
        int defaultFontSize = ApiEngineHelper.getInstance().getIntValue("settings_font_size", 100);
        float fontSizeDefault = context.getResources().getDimension(R.dimen.text_size_article_title);
        titleView.setTextSize(FontScale.scaleSize(defaultFontSize, fontSizeDefault));
    }

}
