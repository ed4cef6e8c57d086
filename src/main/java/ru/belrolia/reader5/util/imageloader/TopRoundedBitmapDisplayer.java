/*
 * Displays bitmaps with only the top corners rounded. roundCorners sizes the output to the target
 * ImageView, falling back to the bitmap's size before layout. getRoundedCornerBitmap builds an
 * opaque mask, a rounded rectangle with its lower half squared off, and draws the bitmap through
 * it with SRC_IN.
 */
package ru.belrolia.reader5.util.imageloader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.utils.L;

public class TopRoundedBitmapDisplayer implements BitmapDisplayer {

    private final int roundPixels;

    public TopRoundedBitmapDisplayer(int roundPixels) {
        this.roundPixels = roundPixels;
    }

    /**
     * Stretches imageRect onto imageViewRect, so the aspect ratio follows the view, not the
     * bitmap.
     */
    private static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int roundPixels, Rect imageRect, Rect imageViewRect, int targetWidth, int targetHeight) {
        Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final RectF rectF = new RectF(imageViewRect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.BLACK);

        // Example: a 200x100 target with roundPixels 8 gets radius-8 corners here, and the fill
        // over y 50 to 100 then squares the bottom pair.
        canvas.drawRoundRect(rectF, roundPixels, roundPixels, paint);
        // fill the lower half so that only the top corners stay rounded
        canvas.drawRect(new RectF(0, targetHeight / 2, targetWidth, targetHeight), paint);

        // SRC_IN keeps bitmap pixels only where the mask is drawn, leaving the cut corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, imageRect, rectF, paint);

        return output;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static Bitmap roundCorners(Bitmap bitmap, ImageView imageView, int roundPixels) {
        Bitmap roundedBitmap = bitmap;

        final int bmpWidth = bitmap.getWidth();
        final int bmpHeight = bitmap.getHeight();
        final int viewWidth = imageView.getWidth();
        final int viewHeight = imageView.getHeight();
        // A view that has not been laid out reports 0, so the bitmap's own size is used instead.
        final int finalWidth = viewWidth <= 0 ? bmpWidth : viewWidth;
        final int finalHeight = viewHeight <= 0 ? bmpHeight : viewHeight;

        final Rect bitmapRect = new Rect(0, 0, bmpWidth, bmpHeight);
        final Rect viewRect = new Rect(0, 0, finalWidth, finalHeight);

        try {
            roundedBitmap = getRoundedCornerBitmap(bitmap, roundPixels, bitmapRect, viewRect, finalWidth, finalHeight);
        } catch (OutOfMemoryError e) {
            L.e(e, "Can't create bitmap with rounded corners. Not enough memory.");
        }

        return roundedBitmap;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {

        // The wrapped view must be an ImageView; any other view type makes this cast throw
        // ClassCastException.
        Bitmap roundedBitmap = roundCorners(bitmap, (ImageView) imageAware.getWrappedView(), roundPixels);
        imageAware.setImageBitmap(roundedBitmap);
    }
}
