package ru.belrolia.reader5.ui.view;

import africa.sputniknews.R;

import android.widget.TextView;

import com.ContextColors;

public final class PollViewSp21Kt {

    /**
     * A null view is ignored. The enabled state, text colour and background are always switched
     * together, so the button never looks enabled while it is disabled.
     */
    public static final void setBtnAnswerEnabled(TextView textView, boolean btnAnswerEnabled) {
        if (textView == null) return;
        textView.setEnabled(btnAnswerEnabled);
        textView.setTextColor(
                ContextColors.getColor(textView.getContext(), btnAnswerEnabled ?
                        R.color.label_on_tint : R.color.label_tertiary)
        );
        textView.setBackground(
                ContextColors.getDrawable(textView.getContext(), btnAnswerEnabled ?
                        R.drawable.sp_article_button_bg : R.drawable.sp_article_button_bg_disabled)
        );
    }
}
