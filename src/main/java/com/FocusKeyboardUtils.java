/*
 * Links several text fields so the keyboard opens on the first field and closes only when focus
 * leaves all of them.
 */
package com;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.internal.ViewUtils;

public abstract class FocusKeyboardUtils {
    public static void bindFocusKeyboard(EditText... editTexts) {
        // Returning early also keeps editTexts[0] from being read on an empty array.
        if (editTexts.length == 0) {
            return;
        }

        // Hides the keyboard once none of the given fields holds the focus
        View.OnFocusChangeListener listener = (v, hasFocus) -> {
            // A focus hop between two listed fields finds the new one focused, so the keyboard
            // stays open.
            for (EditText editText : editTexts) {
                if (editText.hasFocus()) {
                    return;
                }
            }
            ViewUtils.hideKeyboard(v);
        };

        for (EditText editText : editTexts) {
            editText.setOnFocusChangeListener(listener);
        }
        ViewUtils.requestFocusAndShowKeyboard(editTexts[0]);
    }
}
