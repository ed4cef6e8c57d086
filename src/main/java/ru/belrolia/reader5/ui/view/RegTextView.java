/*
 * Text view that always starts out in the regular typeface from TypefaceHelperKt.regular(). Each
 * of its three constructors runs the AppCompat setup first and then calls init.
 */
package ru.belrolia.reader5.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import ru.belrolia.reader5.util.TypefaceHelperKt;

public final class RegTextView extends AppCompatTextView {

    public RegTextView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RegTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RegTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Setting the face after super means any fontFamily or textStyle attribute from XML is
     * replaced by this face.
     */
    private void init(@NonNull Context context) {
        Typeface typefaceRubik = TypefaceHelperKt.regular();
        setTypeface(typefaceRubik);
    }

}
