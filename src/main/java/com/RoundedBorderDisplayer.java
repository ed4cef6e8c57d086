/*
 * Image-loader displayer that wraps each loaded bitmap in a BorderedDrawable. The library's
 * rounded drawable draws the picture, and a white stroke is then drawn over its edge.
 */
package com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Shows the bitmap with rounded corners (a radius larger than the view draws it as a circle)
 * inside a white border of borderWidth pixels; borderAlpha is the border's opacity, 1 for opaque.
 */
public class RoundedBorderDisplayer implements BitmapDisplayer {

    protected final int cornerRadius;
    protected final int borderWidth;
    protected final float borderAlpha;

    public RoundedBorderDisplayer(int cornerRadius, int borderWidth, float borderAlpha) {
        this.cornerRadius = cornerRadius;
        this.borderWidth = borderWidth;
        this.borderAlpha = borderAlpha;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // A new drawable is made for each display, so each image keeps its own bitmap and paint.
        imageAware.setImageDrawable(new BorderedDrawable(bitmap, cornerRadius, borderWidth, borderAlpha));
    }

    public static class BorderedDrawable extends RoundedBitmapDisplayer.RoundedDrawable {

        private final Paint borderPaint = new Paint();
        private final RectF borderRect = new RectF();

        public BorderedDrawable(Bitmap bitmap, int cornerRadius, int borderWidth, float borderAlpha) {
            // The border width goes in as the rounded drawable's margin, which leaves a band of
            // that width around the picture for the stroke.
            super(bitmap, cornerRadius, borderWidth);
            borderPaint.setAntiAlias(true);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(Color.WHITE);
            // Alpha is set after the colour because setColor also replaces the alpha; 0.5 gives
            // round(127.5) = 128.
            borderPaint.setAlpha(Math.round(255 * borderAlpha));
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            float half = borderPaint.getStrokeWidth() / 2f;
            borderRect.set(getBounds());
            // A stroke is centred on its path, so insetting by half the width keeps it inside the
            // bounds: a width of 4 is inset by 2 and covers 0 to 4 px.
            borderRect.inset(half, half);
            canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
        }
    }
}
