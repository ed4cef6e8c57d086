/*
 * Shows the publish time of a separator between parts of an article, or nothing when no time is
 * set.
 */
package ru.belrolia.reader5.holder.article;

import africa.sputniknews.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.BaseViewHolder;
import ru.belrolia.reader5.util.DateTimeHelperKt;

import org.jetbrains.annotations.NotNull;

import ru.belrolia.reader4.data.article.body.SeparatorItem;
import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;

public final class ArticleSeparatorItemHolder extends BaseViewHolder {
    private final TextView time;

    public ArticleSeparatorItemHolder(@NonNull final View itemView) {
        super(itemView);
        time = (TextView) itemView.findViewById(R.id.item_body_separator_time_text_view);
    }

    public void onBind(@NotNull SeparatorItem pData) {
        // A publishedAt of zero or less means no time, and the text is cleared so the time from an
        // earlier bind does not remain.
        if (pData.getPublishedAt() > 0) {
            // publishedAt is in seconds, e.g. 1500 becomes 1 500 000 milliseconds for
            // getNewsItemFormatTime.
            final long publishedAtMilliseconds = pData.getPublishedAt() * 1000;
            time.setText(DateTimeHelperKt.getNewsItemFormatTime(publishedAtMilliseconds));
        } else {
            time.setText("");
        }
        setupScheme();
    }

    public void setupScheme() {
        GlobalInjectionsKt.applyScaledFont(time, R.style.header_4_m);
    }
}
