/*
 * Image-loader listener that resizes a ScaledImageView once its bitmap has loaded. It ignores
 * results with no bitmap, with an empty URI, or for a URI other than imageUrl. It also does
 * nothing when the bitmap matches the expected width and height. Otherwise it computes a scaled
 * size bounded by maxSize, sets the view's aspect ratio from it, and clears the view's background.
 * Failed loads are ignored.
 */
package com;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import ru.belrolia.reader4.ui.view.ScaledImageView;

public class ImageDisplayListener extends SimpleImageLoadingListener {
    public final String imageUrl;
    public final int initialHeight;
    public final int initialWidth;
    public final int maxSize;
    public final int newsId;

    /**
     * Argument order differs from field order: URL, maxSize, width, height, then newsId.
     */
    public ImageDisplayListener(String str, int i, int i2, int i3, int i4) {
        this.initialHeight = i3;
        this.initialWidth = i2;
        this.maxSize = i;
        this.imageUrl = str;
        this.newsId = i4;
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Matching is case-insensitive, so a URI differing from imageUrl only in letter case is
        // still handled.
        if (!str.equalsIgnoreCase(this.imageUrl)) {
            return;
        }
        if (bitmap.getHeight() == this.initialHeight && bitmap.getWidth() == this.initialWidth) {
            // On an exact size match the method returns here, so the background is left in place.
            return;
        }
        if (bitmap.getHeight() + 10 > this.initialHeight || bitmap.getHeight() < this.initialHeight + 10 || bitmap.getWidth() + 10 > this.initialWidth || bitmap.getWidth() < this.initialWidth + 10) {
            int i = bitmap.getWidth();
            int i2 = bitmap.getHeight();
            // With no known initial size, a 3:2 box is used; for example, maxSize 400 gives width
            // 600 and height 400.
            if (this.initialWidth == 0 || this.initialHeight == 0) {
                i = (int) ((this.maxSize / 2.0d) * 3.0d);
                i2 = this.maxSize;
            }
            int[] computeSize = DeviceUtils.getScaledDimension(i, i2, this.maxSize);
            // The target view must be a ScaledImageView, or this cast throws ClassCastException.
            ScaledImageView scaledImageView = (ScaledImageView) view;
            // The ratio is width over height, computed in double so an integer pair such as 600
            // and 400 yields 1.5, not 1.
            scaledImageView.setRatio(computeSize[0] / (computeSize[1] * 1.0d));
            scaledImageView.invalidate();
        }
        view.setBackground(null);
    }

    @Override
    public void onLoadingFailed(String str, View view, FailReason failReason) {}
}
