/*
 * Binds the date-time row of an article body. It shows a formatted publish time only for one item
 * type, and hides the whole time group otherwise.
 */
package ru.belrolia.reader5.holder.article;

import africa.sputniknews.R;

import android.view.View;
import android.widget.TextView;

import com.BaseViewHolder;

import ru.belrolia.reader4.data.article.body.DateTimeBodyItem;
import ru.belrolia.reader5.util.DateTimeHelperKt;
import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;

public final class ArticleDateTimeItemHolder extends BaseViewHolder {

    private final View groupTimePublishedAt;
    private final TextView timePublishedAt;

    public ArticleDateTimeItemHolder(final View itemView) {
        super(itemView);

        timePublishedAt = itemView.findViewById(R.id.item_date_time_published_time_text_view);
        groupTimePublishedAt = itemView.findViewById(R.id.item_date_time_time_published_group_view);
    }

    public final void onBind (final DateTimeBodyItem pData) {
        // The time is read before the type check; zero or negative values count as no time.
        long createUnixTime = pData.getUnixTime();

        // Publish time is shown only for item type 320 with a valid time
        if (pData.getIntType() == 320 && createUnixTime > 0) {
            groupTimePublishedAt.setVisibility(View.VISIBLE);
            timePublishedAt.setText(DateTimeHelperKt.getNewsFirstItemFormatDate(createUnixTime));
        }
        else {
            // For example, type 320 with time 0, or any other type with a positive time, ends
            // here, and the whole group is hidden rather than the text cleared.
            groupTimePublishedAt.setVisibility(View.GONE);
        }

        // The style is applied on every bind, whether or not the time group is visible.
        setupScheme();
        setupTypefaceSize();
    }

    private void setupTypefaceSize() {
    }

    public void setupScheme() {
        // Only the time text gets the scaled subheader style; the group view itself is not styled.
        GlobalInjectionsKt.applyScaledFont(timePublishedAt, R.style.subheader_r);
    }

}
