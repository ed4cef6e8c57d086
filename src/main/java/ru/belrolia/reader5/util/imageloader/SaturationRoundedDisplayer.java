/*
 * Displays loaded images as rounded, desaturated drawables on ImageView targets only. Each bitmap
 * is wrapped in a RoundedDrawable, which crops it to a centered square once. On every bounds
 * change the drawable maps that square onto the bounds minus the margin. It then paints the result
 * as a rounded rectangle through a shader carrying a saturation filter.
 */
package ru.belrolia.reader5.util.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class SaturationRoundedDisplayer implements BitmapDisplayer
{

    private static int getSquareCropDimensionForBitmap(Bitmap bitmap)
    {
        // Shorter side, e.g. 300x200 gives 200, so the square crop fits inside the bitmap.
        return Math.min(bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * The pixel of circle corner
     */
    protected final int cornerRadius;
    protected final int margin;


    private final float saturation;

    /**
     * @param cornerRadius corner radius in pixels
     * @param margin       pass 0 if you needn't margin
     * @param saturation   Saturation value
     */
    public SaturationRoundedDisplayer(int cornerRadius, int margin, float saturation)
    {
        this.cornerRadius = cornerRadius;
        this.margin = margin;

        this.saturation = saturation;
    }


    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom)
    {
        // Other ImageAware types are rejected with IllegalArgumentException rather than ignored.
        if (!(imageAware instanceof ImageViewAware))
        {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
        // A new drawable with its own shader and paint is made for every displayed bitmap.
        imageAware.setImageDrawable(new RoundedDrawable(bitmap, cornerRadius, margin, saturation));
    }

    public static class RoundedDrawable extends Drawable
    {

        protected final float cornerRadius;
        protected final int margin;

        /**
         * Drawing area; empty until onBoundsChange sets it, so draw paints nothing before bounds
         * are assigned.
         */
        protected final RectF mRect = new RectF();
        protected final RectF mBitmapRect;
        protected final BitmapShader bitmapShader;
        protected final Paint paint;

        public RoundedDrawable(Bitmap bitmap, int cornerRadius, int margin, float saturation)
        {
            this.cornerRadius = cornerRadius;
            this.margin = margin;
            int sideSize = getSquareCropDimensionForBitmap(bitmap);
            // Crops to a centered square of sideSize; a 300x200 bitmap yields a 200x200 thumbnail.
            Bitmap thumbnailBitmap = ThumbnailUtils.extractThumbnail(bitmap, sideSize, sideSize);

            bitmapShader = new BitmapShader(thumbnailBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Source rectangle inset by margin on every side; margin 10 on a 200x200 thumbnail
            // gives (10,10,190,190), trimming the image edges.
            mBitmapRect = new RectF(margin,
                    margin,
                    thumbnailBitmap.getWidth() - margin,
                    thumbnailBitmap.getHeight() - margin
            );

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(bitmapShader);
            paint.setFilterBitmap(true);
            paint.setDither(true);

            final ColorMatrix mat = new ColorMatrix();
            mat.setSaturation(saturation);
            // Saturation is applied as a paint filter at draw time, so a later setColorFilter call
            // replaces it.
            paint.setColorFilter(new ColorMatrixColorFilter(mat));

        }

        @Override
        public void draw(Canvas canvas)
        {
            canvas.drawRoundRect(mRect, cornerRadius, cornerRadius, paint);
        }

        @Override
        public void onBoundsChange(Rect bounds)
        {
            super.onBoundsChange(bounds);
            // With bounds 400x300 and margin 10 this is (10,10,390,290).
            mRect.set(margin,
                    margin,
                    bounds.width() - margin,
                    bounds.height() - margin);

            Matrix shaderMatrix = new Matrix();
            // FILL scales each axis separately: the 180x180 source maps onto 380x280, so
            // non-square bounds stretch the image instead of cropping it.
            shaderMatrix.setRectToRect(mBitmapRect, mRect, Matrix.ScaleToFit.FILL);
            bitmapShader.setLocalMatrix(shaderMatrix);
        }

        @Override
        public void setAlpha(int alpha)
        {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf)
        {
            paint.setColorFilter(cf);
        }

        @Override
        public int getOpacity()
        {
            // Rounded corners leave transparent pixels, so the drawable always reports
            // translucency.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
