/*
 * Text view whose typeface is forced to the medium face from TypefaceHelperKt.medium(). Each of
 * the three constructors delegates to AppCompatTextView and then calls init, so this face replaces
 * whatever font the XML attributes applied.
 */
package ru.belrolia.reader5.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import ru.belrolia.reader5.util.TypefaceHelperKt;

public final class MediumTextView extends AppCompatTextView {

    public MediumTextView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MediumTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediumTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs last in every constructor, but a later setTypeface call from outside still replaces
     * this face.
     */
    private void init(@NonNull Context context) {
        Typeface typefaceRubik = TypefaceHelperKt.medium();
        setTypeface(typefaceRubik);
    }

}
