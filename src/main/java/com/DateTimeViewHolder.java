/*
 * Renders a row with either a published or a modified timestamp. onBind picks which group to show
 * from the item's type and formats the time from seconds since the epoch; for published items it
 * also formats the date. It then reapplies theme colours and the user's font scale. The text views
 * and the base text size are looked up once in the constructor and reused on every bind.
 */
package com;

import ru.belrolia.reader5.util.DateTimeHelperKt;
import africa.sputniknews.R;

import android.view.View;
import android.widget.TextView;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.body.DateTimeBodyItem;

public class DateTimeViewHolder extends BaseViewHolder {
    public final TextView publishedTimeView;
    public final TextView publishedDateView;
    public final TextView modifiedTimeView;
    public final TextView modifiedDescriptionView;
    public final View publishedGroupView;
    public final View modifiedGroupView;

    /**
     * Base article text dimension, read once from resources; setupTypefaceSize scales it on each
     * bind.
     */
    public final float textSizeArticle;

    public DateTimeViewHolder(View itemView) {
        super(itemView);

        publishedTimeView = itemView.findViewById(R.id.item_date_time_published_time_text_view);
        publishedDateView = itemView.findViewById(R.id.item_date_time_published_date_text_view);
        modifiedTimeView = itemView.findViewById(R.id.item_date_time_modified_text_view);
        modifiedDescriptionView = itemView.findViewById(R.id.item_date_time_modified_description_text_view);
        publishedGroupView = itemView.findViewById(R.id.item_date_time_time_published_group_view);
        modifiedGroupView = itemView.findViewById(R.id.item_date_time_modified_group_view);

        publishedTimeView.setTypeface(TypefaceProvider.getInstance().getRegularTypeface());
        publishedDateView.setTypeface(TypefaceProvider.getInstance().getRegularTypeface());
        modifiedTimeView.setTypeface(TypefaceProvider.getInstance().getLightTypeface());
        modifiedDescriptionView.setTypeface(TypefaceProvider.getInstance().getLightTypeface());

        textSizeArticle = itemView.getResources().getDimension(R.dimen.text_size_article_text);
    }

    public final void setupTypefaceSize() {
        // Font scale percentage from settings, with 100 when unset; the same scaled size goes to
        // all four text views.
        int fontScaleSize = ApiEngineHelper.getInstance().getIntValue("settings_font_size", 100);
        float scaledSize = FontScale.scaleSize(fontScaleSize, textSizeArticle);
        publishedTimeView.setTextSize(scaledSize);
        publishedDateView.setTextSize(scaledSize);
        modifiedTimeView.setTextSize(scaledSize);
        modifiedDescriptionView.setTextSize(scaledSize);
    }

    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getBackgroundColor(itemView.getContext(), mTheme));
        publishedTimeView.setTextColor(ThemeColors.getArticleText(itemView.getContext(), mTheme));
        publishedDateView.setTextColor(ThemeColors.getDateColor(itemView.getContext(), mTheme));
        modifiedTimeView.setTextColor(ThemeColors.getDatePublishedColor(itemView.getContext(), mTheme));
        modifiedDescriptionView.setTextColor(ThemeColors.getDatePublishedColor(itemView.getContext(), mTheme));
    }

    public void onBind(DateTimeBodyItem item) {
        // Item time is in seconds, so 5 becomes 5000 ms; the long literal forces the product into
        // long arithmetic.
        long unixTimeMillis = item.getUnixTime() * 1000L;

        // Type 320 shows the published time and date; a zero or negative time hides the group, as
        // does any other type.
        if (item.getIntType() == 320 && unixTimeMillis > 0) {
            publishedGroupView.setVisibility(View.VISIBLE);
            publishedTimeView.setText(DateTimeHelperKt.getNewsItemFormatTime(unixTimeMillis));
            publishedDateView.setText(DateTimeHelperKt.getNewsItemFormatDate(unixTimeMillis));
        } else {
            publishedGroupView.setVisibility(View.GONE);
        }

        // Type 310 shows only the modified time; because an item has one type, at most one of the
        // two groups is visible.
        if (item.getIntType() == 310 && unixTimeMillis > 0) {
            modifiedGroupView.setVisibility(View.VISIBLE);

            modifiedTimeView.setText(DateTimeHelperKt.getNewsItemFormatTime(unixTimeMillis));
        } else {
            modifiedGroupView.setVisibility(View.GONE);
        }

        // Colours and sizes are reapplied on every bind, so a recycled holder picks up the current
        // theme and font setting.
        setupScheme();
        setupTypefaceSize();
    }
}
