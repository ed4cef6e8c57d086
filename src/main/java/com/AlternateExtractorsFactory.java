/*
 * Implements yt with two overloads of a. The no-argument one returns the ut array from tn0.ʻ(),
 * and the Uri overload delegates to ExtractorsFactoryDefaults.
 */
package com;

import android.net.Uri;

import com.yandex.mobile.ads.impl.tn0;
import com.yandex.mobile.ads.impl.ut;
import com.yandex.mobile.ads.impl.yt;

import java.util.Map;

public final class AlternateExtractorsFactory implements yt {

    @Override public final ut[] a() {
        return tn0.ʻ();
    }

    @Override public ut[] a(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

}
