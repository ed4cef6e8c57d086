/*
 * Implements the yt interface purely by delegation.
 */
package com;

import android.net.Uri;

import com.yandex.mobile.ads.impl.sv;
import com.yandex.mobile.ads.impl.ut;
import com.yandex.mobile.ads.impl.yt;

import java.util.Map;

public final class MediaExtractorFactory2 implements yt {
    @Override
    public final ut[] a() {
        // Returns whatever sv.ʻ() produces.
        return sv.ʻ();
    }

    @Override
    public ut[] a(Uri uri, Map map) {
        // Passes this factory, the Uri and the map through to
        // ExtractorFactoryHelper.createExtractors.
        return ExtractorFactoryHelper.createExtractors(this, uri, map);
    }
}
