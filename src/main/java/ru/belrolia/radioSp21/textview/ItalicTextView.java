/*
 * A text view that applies the italic typeface from TypefaceManager once it is constructed.
 */
package ru.belrolia.radioSp21.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.TypefaceManager;

public final class ItalicTextView extends AppCompatTextView {
    public ItalicTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ItalicTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public final void init(@NonNull Context context) {
        // Runs after the superclass constructor, so it replaces any typeface set through XML
        // attributes; the context argument is not used.
        setTypeface(TypefaceManager.getItalicTypeface());
    }
}
