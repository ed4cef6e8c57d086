/*
 * A TextView that starts with the typeface from TypefaceHelperKt.black(). Every constructor
 * delegates to AppCompatTextView and then calls init.
 */
package ru.belrolia.inosmi.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ru.belrolia.reader5.util.TypefaceHelperKt;

public final class BlackTextView extends AppCompatTextView {

    public static final int $stable = 0;

    public BlackTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    public BlackTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public BlackTextView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Runs after super has applied the XML attributes, so this typeface replaces any set in the
     * layout. Later setTypeface calls can still change it.
     */
    private final void init(Context context) {
        setTypeface(TypefaceHelperKt.black());
    }
}
