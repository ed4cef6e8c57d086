/*
 * Implements yt with two overloads of a. The no-argument one returns the ut array from nf0.ʻ(),
 * and the Uri overload delegates to ExtractorsFactoryDefaults.
 */
package com;

import android.net.Uri;

import com.yandex.mobile.ads.impl.nf0;
import com.yandex.mobile.ads.impl.ut;
import com.yandex.mobile.ads.impl.yt;

import java.util.Map;

public final class DefaultExtractorsFactory2
implements yt {
    @Override
    public final ut[] a() {
        return nf0.ʻ();
    }

    @Override
    public ut[] a(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }
}
