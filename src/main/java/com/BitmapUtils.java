/*
 * Encodes a bitmap into an in-memory JPEG byte array at a fixed quality of 60 out of 100.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public abstract class BitmapUtils {
    public static final int JPEG_QUALITY = 60;

    public static final byte[] toJpegBytes(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "<this>");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The stream grows as needed, so no size estimate is required before compressing.
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }
}
