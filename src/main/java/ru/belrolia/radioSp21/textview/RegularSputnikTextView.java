/*
 * A text view that uses the regular Sputnik typeface from TypefaceManager. It also has a
 * single-argument constructor, so it can be created in code without attributes.
 */
package ru.belrolia.radioSp21.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.TypefaceManager;

public final class RegularSputnikTextView extends AppCompatTextView {
    public RegularSputnikTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RegularSputnikTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RegularSputnikTextView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public final void init(@NonNull Context context) {
        // Every constructor calls this last, so the typeface replaces whatever XML or the default
        // style set; the context argument is not read.
        setTypeface(TypefaceManager.getRegularSputnikTypeface());
    }
}
