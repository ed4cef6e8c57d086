/*
 * Wraps the construction of a MediaCodec crypto pattern from counts of encrypted and clear blocks.
 */
package com;

import android.media.MediaCodec;

public abstract class CryptoPatternFactory {
    public static MediaCodec.CryptoInfo.Pattern createPattern(int encrypt, int clear) {
        return new MediaCodec.CryptoInfo.Pattern(encrypt, clear);
    }
}
