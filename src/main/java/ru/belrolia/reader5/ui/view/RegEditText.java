/*
 * Material text input field that uses the regular typeface from TypefaceHelperKt.regular(). The
 * face is set in init after each superclass constructor, so it overrides any font given in XML.
 */
package ru.belrolia.reader5.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

import ru.belrolia.reader5.util.TypefaceHelperKt;

public final class RegEditText extends TextInputEditText {

    public RegEditText(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RegEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RegEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called after super so that attribute parsing in TextInputEditText cannot replace the face
     * afterwards.
     */
    private void init(@NonNull Context context) {
        Typeface typefaceRubik = TypefaceHelperKt.regular();
        setTypeface(typefaceRubik);
    }

}
