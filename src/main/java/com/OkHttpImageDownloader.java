/*
 * Image downloader that replaces the network fetch of BaseImageDownloader with a blocking OkHttp
 * call. Each request bypasses HTTP caches and carries a User-Agent that is resolved on first use
 * and kept in a static field shared by all instances. The response body's stream is returned
 * wrapped together with its declared length.
 */
package com;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.util.network.WebUtil;

public class OkHttpImageDownloader extends BaseImageDownloader {
    public OkHttpClient client;
    public static String userAgent;

    public OkHttpImageDownloader(Context context) {
        super(context);
        // Connect 5 s, write 45 s, read 35 s. Redirects, including those between HTTP and HTTPS,
        // are followed by this one client for every call made through this instance.
        client = new OkHttpClient.Builder()
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .writeTimeout(45000, TimeUnit.MILLISECONDS)
                .readTimeout(35000, TimeUnit.MILLISECONDS)
                .followRedirects(true)
                .followSslRedirects(true)
                .build();
    }

    @Override
    public InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        Request.Builder request = new Request.Builder();
        // noCache forces revalidation with the server, and noStore asks that the response not be
        // stored.
        request.cacheControl(new CacheControl.Builder().noCache().noStore().build());
        // Resolved through ApiEngineHelper and WebUtil only while the static value is still empty;
        // later calls reuse it.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance()));
        }
        request.addHeader("User-Agent", userAgent);
        request.url(imageUri);
        // execute blocks the calling thread until the response arrives.
        ResponseBody response = client.newCall(request.build()).execute().body();
        InputStream is = response.byteStream();
        // OkHttp reports -1 when the length is unknown, and the cast passes that -1 on to the
        // wrapper.
        int contentLength = (int) response.contentLength();
        return new ContentLengthInputStream(is, contentLength);
    }
}
