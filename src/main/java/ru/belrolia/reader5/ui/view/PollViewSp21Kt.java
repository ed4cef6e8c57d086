/*
 * Holds a static helper that toggles an answer button's enabled state together with its text color
 * and background drawable.
 */
package ru.belrolia.reader5.ui.view;

import androidx.core.content.ContextCompat;
import africa.sputniknews.R;

import android.widget.TextView;

public final class PollViewSp21Kt {

    /**
     * A null view is ignored. Enabled picks label_on_tint text and the normal button background;
     * disabled picks label_tertiary text and the disabled background.
     */
    public static final void setBtnAnswerEnabled(TextView textView, boolean btnAnswerEnabled) {
        if (textView == null) return;
        textView.setEnabled(btnAnswerEnabled);
        textView.setTextColor(
                ContextCompat.getColor(textView.getContext(), btnAnswerEnabled ?
                        R.color.label_on_tint : R.color.label_tertiary)
        );
        textView.setBackground(
                ContextCompat.getDrawable(textView.getContext(), btnAnswerEnabled ?
                        R.drawable.sp_article_button_bg : R.drawable.sp_article_button_bg_disabled)
        );
    }
}
