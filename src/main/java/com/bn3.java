/*
 * Blurs a bitmap in two passes, rows then columns, each averaging a pixel with up to radius
 * neighbours on each side. process copies the pixels into an int array and alternates between it
 * and one scratch array of the same size. The second pass therefore writes its result back into
 * pixels.
 */
package com;

import android.graphics.Bitmap;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * Blur processor: returns a new box-blurred copy of the bitmap; the source is left untouched.
 */
public class bn3 implements BitmapProcessor {
    public final int radius;

    public bn3(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // A radius of 0 or less returns an unblurred copy.
        if (radius > 0) {
            int[] temp = new int[pixels.length];
            // Rows: each line is width long, with neighbours 1 apart and lines width apart; the
            // columns pass swaps these.
            blur(pixels, temp, width, height, 1, width);
            blur(temp, pixels, height, width, width, 1);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * One pass of a box blur along lines of length n (step apart), lines count apart by lineStep.
     */
    private void blur(int[] in, int[] out, int n, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < n; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clamped at the edges, so fewer pixels are averaged there. With
                // radius 1, a row of red values 0, 30, 60 becomes 15, 30, 45.
                for (int k = Math.max(0, i - radius); k <= Math.min(n - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    count++;
                }
                // Alpha, red, green and blue are each averaged on their own, and integer division
                // rounds down.
                out[base + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
