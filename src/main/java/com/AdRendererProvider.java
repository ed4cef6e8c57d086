/*
 * Implements yt with two factories that return ut arrays. The no-argument one returns what g.ʻ()
 * builds, and the Uri-and-map overload hands itself, the Uri and the map to
 * ExtractorsFactoryDefaults.createExtractors.
 */
package com;

import android.net.Uri;

import com.yandex.mobile.ads.impl.ut;
import com.yandex.mobile.ads.impl.yt;

import java.util.Map;

public final class AdRendererProvider implements yt {
    @Override // com.yandex.mobile.ads.impl.yt
    public final ut[] a() {
        return com.yandex.mobile.ads.impl.g.ʻ();
    }

    @Override // com.yandex.mobile.ads.impl.yt
    public ut[] a(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }
}
