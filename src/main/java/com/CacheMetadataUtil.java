/*
 * Reads the length and redirect target that the ExoPlayer cache stores under the "exo_len" and
 * "exo_redir" metadata keys.
 */
package com;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.cache.ContentMetadata;

public abstract class CacheMetadataUtil {
    public static long getContentLength(ContentMetadata metadata) {
        // Returns -1 when no length has been recorded.
        return metadata.get("exo_len", -1L);
    }

    public static Uri getRedirectUri(ContentMetadata metadata) {
        String redirectStr = metadata.get("exo_redir", (String) null);
        if (redirectStr == null) {
            return null;
        }
        return Uri.parse(redirectStr);
    }
}
