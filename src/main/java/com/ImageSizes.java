/*
 * Fixed square decode boxes, each returned as a constant: 640 by 640 on the large path and 320 by
 * 320 on the small one.
 */
package com;

/**
 * Target sizes, in pixels, that images are decoded down to before display: the large box for
 * screens of density 1.5 and more, the small one below that.
 */
public final class ImageSizes {

    public static int largeWidth() {
        return 640;
    }

    public static int largeHeight() {
        return 640;
    }

    public static int smallWidth() {
        return 320;
    }

    public static int smallHeight() {
        return 320;
    }
}
