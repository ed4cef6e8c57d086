/*
 * A text view that applies the bold typeface from TypefaceManager in each constructor; it is not
 * final, so subclasses get the typeface too.
 */
package ru.belrolia.radioSp21.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.TypefaceManager;

public class BoldSputnikTextView extends AppCompatTextView {
    public BoldSputnikTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BoldSputnikTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        // Runs once after the superclass constructor, so it replaces any typeface the view took
        // from XML.
        setTypeface(TypefaceManager.getBoldTypeface());
    }
}
