/*
 * Image-loader step that shrinks a decoded bitmap to fit a box and never enlarges it.
 */
package com;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * Scales a decoded bitmap down, keeping its proportions, until it fits maxWidth x maxHeight. A
 * bitmap that already fits is returned as it is.
 */
public class ResizeBitmapProcessor implements BitmapProcessor {

    private final int maxWidth;
    private final int maxHeight;

    public ResizeBitmapProcessor(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The smaller ratio wins, so both sides fit: 2000x1000 into 800x800 gives min(0.4, 0.8) =
        // 0.4 and an 800x400 result.
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        if (scale >= 1f) {
            return bitmap;
        }
        // Each rounded side is kept at least 1 pixel, so a very thin bitmap does not collapse to
        // zero.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
        // The input is recycled only when a new bitmap came back, because the returned one must
        // stay usable.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
