/*
 * Image-loading listener for news feed items that puts a fallback drawable into its own ImageView
 * while a load is under way, and again when the load fails or is cancelled. A completed load is
 * left untouched. The target image is held by the listener rather than taken from the callback's
 * view argument, so each instance is tied to one ImageView.
 */
package ru.belrolia.reader5.listener.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class NewsFeedImageLoaderListener implements ImageLoadingListener {
  public static final int $stable = 8;

  public NewsFeedImageLoaderListener(ImageView image, Drawable imagePlaceholderDrawable, ImageView imageViewShadow) {
    // Only the image is required; the placeholder and the shadow view may be null.
    Intrinsics.checkNotNullParameter(image, "image");
    this.image = image;
    this.imagePlaceholderDrawable = imagePlaceholderDrawable;
    this.imageViewShadow = imageViewShadow;
  }

  private final Drawable imagePlaceholderDrawable;
  private final ImageView image;
  private final ImageView imageViewShadow;

  @Override
  public void onLoadingStarted(String imageUri, View view) {
    setPlaceholder();
  }

  @Override
  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    setPlaceholder();
  }

  /**
   * With a null placeholder the image keeps whatever drawable it already had, including one from
   * an earlier load.
   */
  private final void setPlaceholder() {
    Drawable drawable = imagePlaceholderDrawable;
    if (drawable != null) {
      image.setImageDrawable(drawable);
    }
  }

  @Override
  public void onLoadingCancelled(String imageUri, View view) {
    setPlaceholder();
  }

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

  }
}
