/*
 * Implements an extractors factory. The no-argument form returns a fixed extractor array, and the
 * URI form delegates to a shared helper, passing this factory along.
 */
package com;

import android.net.Uri;

import com.yandex.mobile.ads.impl.ut;
import com.yandex.mobile.ads.impl.yt;

import java.util.Map;

public final class DefaultExtractorsFactory4 implements yt {
    @Override
    public final ut[] a() {
        return com.yandex.mobile.ads.impl.i7.ʻ();
    }

    @Override
    public ut[] a(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }
}
