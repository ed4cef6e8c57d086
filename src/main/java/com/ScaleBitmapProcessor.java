/*
 * Image-loader step that resizes to a fixed size without keeping proportions: 400x300 scaled to
 * 100x100 is squashed into a square.
 */
package com;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * Scales a decoded bitmap to exactly width x height. The input is recycled when a new bitmap was
 * made for the result.
 */
public class ScaleBitmapProcessor implements BitmapProcessor {

    private final int width;
    private final int height;

    public ScaleBitmapProcessor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // When both objects are the same, no copy was made, so the input is kept because it is
        // also the result.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
