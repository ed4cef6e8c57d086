/*
 * Image view that opts out of the platform's automatic dark-mode recoloring; both constructors run
 * init after the superclass setup.
 */
package ru.belrolia.shared.obsolete;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

public class ReaderImageView extends AppCompatImageView {
    public ReaderImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        init(context);
    }

    public final void init(Context context) {
        // setForceDarkAllowed exists only from API 29, hence the version guard; the context
        // argument is not used.
        if (Build.VERSION.SDK_INT >= 29) {
            setForceDarkAllowed(false);
        }
    }

    public ReaderImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        init(context);
    }
}
