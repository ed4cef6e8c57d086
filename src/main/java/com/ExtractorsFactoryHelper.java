/*
 * Static helpers over extractor factories. One passes the call on to the given factory with the
 * URI and headers dropped. The other builds a new DefaultExtractorsFactory on every call.
 */
package com;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

/**
 * The two creations that DelegatingExtractorsFactory hands on: with a URI and response headers,
 * and the default extractor set.
 */
public abstract class ExtractorsFactoryHelper {
    public static Extractor[] createExtractors(ExtractorsFactory factory, Uri uri, Map map) {
        // As ExtractorsFactory's own default method: the URI and headers do not change the set.
        return factory.createExtractors();
    }

    public static Extractor[] createDefaultExtractors() {
        // Because the factory is new, each call returns new extractor instances.
        return new DefaultExtractorsFactory().createExtractors();
    }
}
