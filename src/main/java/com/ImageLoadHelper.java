/*
 * Static forwarders to a DivImageLoader that start loading a URL either as an image or as raw
 * bytes. Each passes the callback through and returns the loader's LoadReference.
 */
package com;

import com.yandex.div.core.images.DivImageDownloadCallback;
import com.yandex.div.core.images.DivImageLoader;
import com.yandex.div.core.images.LoadReference;

public abstract class ImageLoadHelper {
    // The trailing int argument is not used.
    public static LoadReference loadImage(DivImageLoader divImageLoader, String url, DivImageDownloadCallback callback, int lvl) {
        return divImageLoader.loadImage(url, callback);
    }

    /**
     * Same forwarding for the byte form; lvl is ignored here as well.
     */
    public static LoadReference loadImageBytes(DivImageLoader divImageLoader, String url, DivImageDownloadCallback callback, int lvl) {
        return divImageLoader.loadImageBytes(url, callback);
    }
}
