/*
 * Redraws each bitmap through a saturation color filter into a new ARGB_8888 bitmap of the same
 * size and recycles the input.
 */
package ru.belrolia.reader5.util.imageloader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class SaturationBitmapProcessor implements BitmapProcessor
{
    private final Object mLock = new Object();
    private final Paint mPaint = new Paint();

    public SaturationBitmapProcessor()
    {
        // Default 0.25; with ColorMatrix.setSaturation, 0 gives grayscale and 1 leaves colors
        // unchanged.
        this(0.25f);
    }

    public SaturationBitmapProcessor(float saturationCoefficient)
    {
        final ColorMatrix mat = new ColorMatrix();
        mat.setSaturation(saturationCoefficient);
        mPaint.setColorFilter(new ColorMatrixColorFilter(mat));
    }

    @Override
    public Bitmap process(Bitmap bmp)
    {
        final Bitmap result = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(result);

        // The single Paint is shared by every call, so drawing with it is serialized.
        synchronized (mLock)
        {
            canvas.drawBitmap(bmp, 0f, 0f, mPaint);
        }

        // Callers must not use the input after process returns.
        bmp.recycle();

        return result;
    }
}
