/*
 * Auto-complete field on the AppCompat base that uses the regular typeface from
 * TypefaceHelperKt.regular(). Each constructor lets the superclass apply the XML attributes first
 * and then calls init, so this face overrides any font set in the layout.
 */
package ru.belrolia.reader5.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import ru.belrolia.reader5.util.TypefaceHelperKt;

public final class RegAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public RegAutoCompleteTextView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RegAutoCompleteTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RegAutoCompleteTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only the typeface changes here; the text size stays as set by XML or the theme.
     */
    private void init(@NonNull Context context) {
        Typeface typefaceRubik = TypefaceHelperKt.regular();
        setTypeface(typefaceRubik);
    }

}
