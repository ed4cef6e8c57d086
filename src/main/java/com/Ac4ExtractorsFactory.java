/*
 * Gives ExoPlayer the AC-4 extractor: the no-argument method returns whatever Ac4Extractor.FACTORY
 * creates, and the overload taking a URI and response headers uses the interface default.
 */
package com;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;

import java.util.Map;

public final class Ac4ExtractorsFactory implements ExtractorsFactory {
    @Override
    public final Extractor[] createExtractors() {
        return Ac4Extractor.FACTORY.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactory.super.createExtractors(uri, map);
    }
}
