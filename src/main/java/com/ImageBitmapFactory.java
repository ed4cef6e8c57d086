/*
 * Builds a BitmapImage by passing size, config, alpha flag and color space to
 * PlatformBitmaps.create after a null check; the $default form first swaps in defaults for flagged
 * arguments.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;

public abstract class ImageBitmapFactory {
    public static final BitmapImage createImageBitmap(int width, int height, int config, boolean hasAlpha, ColorSpaceModel colorSpace) {
        Intrinsics.checkNotNullParameter(colorSpace, "colorSpace");
        return PlatformBitmaps.create(width, height, config, hasAlpha, colorSpace);
    }

    public static BitmapImage createImageBitmap$default(int width, int height, int config, boolean hasAlpha, ColorSpaceModel colorSpace, int mask, Object marker) {
        // Bits follow parameter position: 4 marks config, 8 hasAlpha, 16 colorSpace; width and
        // height have no bit. Example: mask 20 takes default config and color space but keeps
        // hasAlpha.
        if ((mask & 4) != 0) {
            config = BitmapConfig.Companion.getDefaultConfig();
        }
        if ((mask & 8) != 0) {
            hasAlpha = true;
        }
        if ((mask & 16) != 0) {
            colorSpace = ColorSpaces.ʻ.ᵎ();
        }
        return createImageBitmap(width, height, config, hasAlpha, colorSpace);
    }
}
