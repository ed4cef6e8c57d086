/*
 * Both callback forms end in one listener on the Universal-Image-Loader singleton, because a
 * LoadCallback is wrapped into a Callback that forwards onError as onFailure. The placeholder form
 * instead builds display options and reports nothing back. The singleton must be initialised with
 * a configuration first, since its displayImage throws otherwise.
 */
package com;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads an image URL into an ImageView through Universal-Image-Loader and tells the caller when the
 * load has ended.
 */
public final class ImageLoader {

    public interface Callback {
        void onSuccess();

        void onError();
    }

    public interface LoadCallback {
        void onSuccess();

        void onFailure();
    }

    public static void load(String url, ImageView imageView, final Callback callback) {
        // No options are passed, so the loader's configured defaults apply. Only completion and
        // failure are forwarded, and a cancelled load calls neither callback method because
        // SimpleImageLoadingListener ignores it.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                callback.onSuccess();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                callback.onError();
            }
        });
    }

    public static void load(String url, ImageView imageView, final LoadCallback callback) {
        load(url, imageView, new Callback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError() {
                callback.onFailure();
            }
        });
    }

    /**
     * The placeholder shows while the image loads and stays when it fails.
     */
    public static void load(String url, ImageView imageView, int placeholderRes) {
        // Memory and disk caching let a repeated url show without another download, and one
        // drawable serves loading, empty url and failure.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes)
                .build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
