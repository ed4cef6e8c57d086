/*
 * Fetches network images for the image loader with OkHttp. Each request bypasses HTTP caching and
 * carries a user agent computed once and shared by all instances, and the body stream is returned
 * wrapped with its declared length.
 */
package ru.belrolia.reader5.util.imageloader;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.util.network.WebUtil;

public class OkHttpImageDownloader extends BaseImageDownloader
{
    /**
     * Static, so every downloader instance reuses the value once the first request fills it.
     */
    private static String sVerifiedUserAgent;
    private OkHttpClient client;

    public OkHttpImageDownloader(Context context)
    {
        super(context);

        // Connect 5 s, write 45 s, read 35 s; redirects are followed, including between HTTP and
        // HTTPS.
        client = new OkHttpClient.Builder()
                .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                .writeTimeout(45000L, TimeUnit.MILLISECONDS)
                .readTimeout(35000L, TimeUnit.MILLISECONDS)
                .followRedirects(true)
                .followSslRedirects(true)
                .build();
    }

    @Override
    public InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException
    {
        final Request.Builder builder = new Request.Builder();
        // Asks that no cached response be used or stored, leaving caching to the image loader's
        // own caches.
        builder.cacheControl(new CacheControl.Builder().noCache().noStore().build());
        // Recomputed only while empty; after a non-empty result the lookup is skipped.
        if (TextUtils.isEmpty(sVerifiedUserAgent))
        {
            sVerifiedUserAgent =
                    WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance()
                            .getUserAgent(ReaderApp.getInstance()));
        }
        builder.addHeader("User-Agent", sVerifiedUserAgent);
        builder.url(imageUri);
        final Call call = client.newCall(builder.build());

        // Blocks the calling thread until the response headers arrive.
        final Response response = call.execute();

        final ResponseBody responseBody = response.body();
        final InputStream stream = responseBody.byteStream();

        // contentLength is a long; an unknown length arrives as -1 and is passed on as -1.
        final int contentLenth = (int) responseBody.contentLength();

        return new ContentLengthInputStream(stream, contentLenth);
    }
}
