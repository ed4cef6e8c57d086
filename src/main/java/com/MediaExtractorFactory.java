/*
 * Supplies extractor arrays for yt: the no-argument form takes them from zt0, and the Uri and map
 * form hands this factory to ExtractorFactoryHelper.
 */
package com;

import android.net.Uri;

import com.yandex.mobile.ads.impl.ut;
import com.yandex.mobile.ads.impl.yt;
import com.yandex.mobile.ads.impl.zt0;

import java.util.Map;

public final class MediaExtractorFactory implements yt {

    @Override
    public final ut[] a() {
        return zt0.ʻ();
    }

    @Override
    public ut[] a(Uri uri, Map map) {
        return ExtractorFactoryHelper.createExtractors(this, uri, map);
    }
}
