/*
 * Image view base class that opts out of the system's automatic force-dark recoloring, so images
 * keep their own colors under a dark theme. ScaledImageView builds on it.
 */
package ru.belrolia.reader5.ui.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ReaderImageView extends AppCompatImageView {

    public ReaderImageView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ReaderImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReaderImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // setForceDarkAllowed exists only from API 29. Older releases have no force dark, so
        // skipping the call there is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.setForceDarkAllowed(false);
        }
    }
}
