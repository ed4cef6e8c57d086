package ru.belrolia.radioSp21.obsolete.quiz;

import android.widget.LinearLayout;

public abstract class UiQuizCounter extends LinearLayout {
    /**
     * Passes a null context to LinearLayout, so this constructor cannot build a working view.
     */
    protected UiQuizCounter() {
        super(null);
    }
}
