/*
 * Implements yt: the no-argument a returns ma0.ʻ(), and the URI-and-map a delegates to
 * ExtractorsFactoryDefaults.createExtractors with this factory.
 */
package com;

import android.net.Uri;

import com.yandex.mobile.ads.impl.ma0;
import com.yandex.mobile.ads.impl.ut;
import com.yandex.mobile.ads.impl.yt;

import java.util.Map;

public final class DefaultExtractorsFactory implements yt {
    @Override
    public final ut[] a() {
        return ma0.ʻ();
    }

    @Override
    public ut[] a(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }
}
