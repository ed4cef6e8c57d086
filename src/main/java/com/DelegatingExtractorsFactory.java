/*
 * Supplies media extractors by handing both ExtractorsFactory methods to ExtractorsFactoryHelper;
 * the URI-and-map variant also passes this factory in, while the no-argument variant asks for the
 * defaults.
 */
package com;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

public final class DelegatingExtractorsFactory implements ExtractorsFactory {
    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryHelper.createExtractors(this, uri, map);
    }

    @Override
    public final Extractor[] createExtractors() {
        return ExtractorsFactoryHelper.createDefaultExtractors();
    }
}
