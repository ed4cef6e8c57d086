/*
 * Supplies a WebView chrome client whose default video poster falls back to the app's launcher
 * icon when the base class gives none.
 */
package ru.belrolia.reader5.util;

import africa.sputniknews.R;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.WebChromeClient;

import ru.belrolia.reader4.ReaderApp;

public final class FixedWbChromeClient extends WebChromeClient {

    public final static int $stable = 0;

    @Override
    public Bitmap getDefaultVideoPoster() {
        Bitmap poster = super.getDefaultVideoPoster();

        // The icon is decoded again on every call that reaches this branch, because nothing keeps
        // the decoded bitmap.
        if (poster == null) {
            poster = BitmapFactory.decodeResource(ReaderApp.getInstance2().getResources(), R.mipmap.ic_launcher);
        }

        return poster;
    }
}
