/*
 * Runs the parent's processing on a bitmap, then redraws its output through a color filter that
 * sets saturation to the given level. The result is returned as a new ARGB_8888 bitmap.
 */
package com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class SaturationBitmapTransformation extends bn3 {

  public final Paint paint;
  public final Object lock = new Object();

  public SaturationBitmapTransformation(int radius, float level) {
    super(radius);
    paint = new Paint();
    ColorMatrix colorMatrix = new ColorMatrix();
    // With ColorMatrix.setSaturation, a level of 0 gives grayscale and 1 leaves colors unchanged.
    colorMatrix.setSaturation(level);
    paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
  }


  @Override
  public Bitmap process(Bitmap image) {
    Bitmap blurredBitmap = super.process(image);
    Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(result);
    // Drawing uses the one shared Paint under the lock, so concurrent process calls do not draw
    // with it at the same time.
    synchronized (lock) {
      canvas.drawBitmap(blurredBitmap, 0, 0, paint);
    }
    // The parent's output is recycled once it has been copied, so it must not be used after
    // process returns.
    blurredBitmap.recycle();
    return result;

  }
}
