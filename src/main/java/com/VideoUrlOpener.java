/*
 * Resolves a video URL by requesting it with OkHttp, with redirects followed and caching disabled,
 * then opens the resulting URL in an external activity. run blocks on the network call. An
 * unsuccessful response falls back to the original url. A malformed url or a network exception
 * ends run without opening anything.
 */
package com;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.util.network.WebUtil;

public class VideoUrlOpener implements Runnable {
    public String url;

    public VideoUrlOpener(String str) {
        this.url = str;
    }

    @Override
    public void run() {
        OkHttpClient.Builder readTimeout = new OkHttpClient.Builder().connectTimeout(15L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(15L, TimeUnit.SECONDS);
        Boolean bool = Boolean.TRUE;
        OkHttpClient build = readTimeout.followRedirects(bool.booleanValue()).followSslRedirects(bool.booleanValue()).build();
        Request.Builder builder = new Request.Builder();
        CacheControl.Builder builder2 = new CacheControl.Builder();
        builder2.noCache();
        builder2.noStore();
        builder.cacheControl(builder2.build());
        try {
            // If getting the user agent fails, the error is logged and the request is sent without
            // that header.
            builder.addHeader("User-Agent", WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance())));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        try {
            // Request.Builder.url throws for a malformed URL; the error is logged and run ends.
            builder.url(this.url);
        } catch (Exception e2) {
            ErrorLogger.log(e2);
            return;
        }
        Request request = builder.build();
        String url;
        // try-with-resources closes the response, and with it the connection, once the final URL
        // has been read; the body is never consumed.
        try (Response execute = build.newCall(request).execute()) {
            // Use the final URL after redirects, if the request succeeded.
            if (execute.isSuccessful() && execute.request() != null && execute.request().url() != null) {
                url = execute.request().url().toString();
            } else {
                url = null;
            }
        } catch (Exception unused) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            url = this.url;
        }
        Context context = ReaderApp.getInstance();
        // Without an application context there is nothing to start the activity from.
        if (context == null) {
            return;
        }
        ShareHelper.ExtendedVideoIntentBuilder extendedVideoIntentBuilder = new ShareHelper.ExtendedVideoIntentBuilder("video", null, null, null, false, url, null);
        Intent buildIntent = extendedVideoIntentBuilder.buildIntent(context);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from an application
        // context rather than an Activity.
        buildIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        buildIntent.setData(Uri.parse(url));
        context.startActivity(buildIntent);
    }
}
