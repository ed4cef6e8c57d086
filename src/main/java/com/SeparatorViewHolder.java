/*
 * Shows a publish time between article body blocks, formatted from the item's timestamp, on the
 * themed news background.
 */
package com;

import africa.sputniknews.R;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import ru.belrolia.reader4.data.article.body.SeparatorItem;
import ru.belrolia.reader5.util.DateTimeHelperKt;

public final class SeparatorViewHolder extends BaseViewHolder {
    public final TextView timeView;

    public SeparatorViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.item_body_separator_time_text_view);
        this.timeView = (TextView) findViewById;
        TextView textView = this.timeView;
        TypefaceProvider fontManager = TypefaceProvider.getInstance();
        Typeface bodyTypeface = fontManager.getTextTypeface();
        textView.setTypeface(bodyTypeface);
    }

    public final void onBind(SeparatorItem pData) {
        // Zero or negative timestamps clear the text instead of formatting a time.
        if (pData.getPublishedAt() > 0) {
            // The timestamp is treated as seconds and multiplied in long arithmetic, so
            // 1,700,000,000 becomes 1,700,000,000,000 milliseconds without int overflow.
            this.timeView.setText(DateTimeHelperKt.getNewsItemFormatTime(((long) 1000) * pData.getPublishedAt()));
        } else {
            this.timeView.setText("");
        }
        setupScheme();
    }

    public void setupScheme() {
        this.itemView.setBackgroundColor(ThemeColors.getNewsBackground(this.itemView.getContext(), this.mTheme));
    }
}
