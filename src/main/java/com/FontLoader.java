/*
 * Loads a Compose resource font's typeface from the context's resources by its resource id,
 * through one shared INSTANCE.
 */
package com;

import androidx.compose.ui.text.font.ResourceFont;
import android.content.Context;
import android.graphics.Typeface;

public final class FontLoader {
    public static final FontLoader INSTANCE = new FontLoader();

    public final Typeface loadFont(Context context, ResourceFont font) {
        Typeface loaded;
        loaded = context.getResources().getFont(font.getResId());
        return loaded;
    }
}
