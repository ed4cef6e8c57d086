/*
 * A text view that applies the semibold italic typeface from TypefaceManager once it is
 * constructed.
 */
package ru.belrolia.radioSp21.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.TypefaceManager;

public final class SemiBoldItalicTextView extends AppCompatTextView {
    public SemiBoldItalicTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SemiBoldItalicTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(@NonNull Context context) {
        // Called last in both constructors, so this typeface replaces any set through XML
        // attributes; the context argument is unused.
        setTypeface(TypefaceManager.getSemiboldItalicTypeface());
    }
}
