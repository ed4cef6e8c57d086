/*
 * Rejects a null image, then delegates to ImageRequestBuilder.create to build the ImageRequest.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

public abstract class ImageRequestFactory2 {
    public static final ImageRequest createRequest(ImageSource image) {
        Intrinsics.checkNotNullParameter(image, "image");
        return ImageRequestBuilder.create(image);
    }
}
