/*
 * Auto-complete text field that always renders in the medium typeface from
 * TypefaceHelperKt.medium(). All four constructors hand their arguments to the framework
 * superclass first and then call init. As a result the typeface is set after any font attributes
 * from XML have been applied, and it overrides them.
 */
package ru.belrolia.reader5.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.belrolia.reader5.util.TypefaceHelperKt;

public final class MediumAutoCompleteTextView extends AutoCompleteTextView {

    public MediumAutoCompleteTextView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MediumAutoCompleteTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediumAutoCompleteTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MediumAutoCompleteTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Shared by every constructor. It must run after super so that the view's text setup already
     * exists when the face is replaced.
     */
    private void init(@NonNull Context context) {
        Typeface typefaceRubik = TypefaceHelperKt.medium();
        setTypeface(typefaceRubik);
    }

}
