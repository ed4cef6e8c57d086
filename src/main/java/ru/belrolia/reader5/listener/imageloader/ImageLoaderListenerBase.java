/*
 * Image-loading listener that sends the started, failed and cancelled callbacks of Universal Image
 * Loader to one shared setPlaceHolder hook and does nothing on completion.
 */
package ru.belrolia.reader5.listener.imageloader;

import android.graphics.Bitmap;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import ru.belrolia.shared.obsolete.CornerType;

public class ImageLoaderListenerBase implements ImageLoadingListener {
  public static final int $stable = 0;

  public ImageLoaderListenerBase(CornerType cornerType, int iWidth, int iHeight) {
    // A null corner type throws here, before any field is set.
    Intrinsics.checkNotNullParameter(cornerType, "cornerType");
    this.cornerType = cornerType;
    this.iWidth = iWidth;
    this.iHeight = iHeight;
  }

  private final CornerType cornerType;
  private final int iWidth;
  private final int iHeight;

  @Override
  public void onLoadingCancelled(String imageUri, View view) {
    setPlaceHolder(view);
  }

  @Override
  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    setPlaceHolder(view);
  }

  @Override
  public void onLoadingStarted(String imageUri, View view) {
    // Runs before the fetch begins, so the view is handled the same way during loading as after a
    // failure or cancellation.
    setPlaceHolder(view);
  }

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

  }

  /**
   * Final, so subclasses cannot change how the three non-success callbacks treat the view.
   */
  public final void setPlaceHolder(View view) {
  }
}
