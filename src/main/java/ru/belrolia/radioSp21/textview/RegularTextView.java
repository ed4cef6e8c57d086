/*
 * A text view that applies the regular typeface from TypefaceManager, except in the layout
 * editor's preview.
 */
package ru.belrolia.radioSp21.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.TypefaceManager;

public final class RegularTextView extends AppCompatTextView {
    public RegularTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RegularTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(@NonNull Context context) {
        // When the view is rendered in edit mode, the typeface lookup is skipped and the default
        // typeface stays.
        if (isInEditMode()) {
            return;
        }
        // Applied after the superclass constructor, so it overrides any XML typeface.
        setTypeface(TypefaceManager.getRegularTypeface());
    }
}
