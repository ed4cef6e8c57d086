package ru.belrolia.reader5.util.imageloader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.ResizeBitmapProcessor;

public class ScaleSaturationBitmapPreprocessor extends ResizeBitmapProcessor {


    private final Object mLock = new Object();
    private final Paint mPaint = new Paint();

    /**
     * Scales bitmaps to a square of the given size and applies the given saturation.
     *
     * @param width Width and height for scaling of bitmap
     */
    public ScaleSaturationBitmapPreprocessor(int width, float saturationCoefficient) {
        // Passing width twice makes the scaled target a square of that size.
        super(width, width);
        final ColorMatrix mat = new ColorMatrix();
        mat.setSaturation(saturationCoefficient);

        mPaint.setColorFilter(new ColorMatrixColorFilter(mat));
    }

    @Override
    public Bitmap process(Bitmap bmp) {
        // The scaled bitmap replaces the input, and it is that scaled bitmap which is recycled
        // below.
        bmp = super.process(bmp);

        final Bitmap result = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(result);

        // The Paint is shared between calls, so drawing with it is serialized.
        synchronized (mLock) {
            canvas.drawBitmap(bmp, 0f, 0f, mPaint);
        }

        bmp.recycle();

        return result;
    }
}
