/*
 * Makes blocking HTTP calls through one shared, lazily built OkHttpClient and packs the status,
 * message and body into a RequestResult. Every public method is synchronized on the class, so
 * calls run one at a time and share sClient and the cached User-Agent. Each request turns off
 * caching, sends the User-Agent checked by WebUtil, and reads the body only on a 2xx status. After
 * an IO failure, getArticlesResult and getPostResult drop the client so that the next call builds
 * a new one.
 */
package ru.belrolia.reader4.util.network;

import android.text.TextUtils;

import com.ErrorLogger;

import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetworkWrapper {
    private static final String TAG = "NetworkWrapper";
    /**
     * Built by initOkHttpClient on first use, and set back to null after a failed call in
     * getArticlesResult or getPostResult.
     */
    private static OkHttpClient sClient;
    /**
     * Worked out once from the first user agent that reaches a request; later arguments are
     * ignored while this is non-empty.
     */
    private static String sVerifiedUserAgent;

    public static synchronized RequestResult getArticlesResult(String argApiUrl, String argUserAgent) {
        RequestResult result = new RequestResult();
        // An empty URL or agent returns a result with responseCode -1 and null fields, without any
        // network access.
        if (TextUtils.isEmpty(argApiUrl)) {
            return result;
        }
        if (TextUtils.isEmpty(argUserAgent)) {
            return result;
        }
        initOkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.cacheControl(new CacheControl.Builder().noCache().noStore().build());
        if (TextUtils.isEmpty(sVerifiedUserAgent)) {
            sVerifiedUserAgent = WebUtil.getCheckedUserAgentValue(argUserAgent);
        }
        builder.addHeader("User-Agent", sVerifiedUserAgent);
        try {
            // An invalid URL makes builder.url throw; the error is logged and the empty result is
            // returned.
            builder.url(argApiUrl);
        } catch (Exception e) {
            ErrorLogger.logError(e);
            return result;
        }
        try {
            Response response = sClient.newCall(builder.build()).execute();
            result.message = response.message();
            result.responseCode = response.code();
            if (response.isSuccessful()) {
                // A non-2xx response still reports its code and message but leaves result null,
                // e.g. a 404 gives responseCode 404 and result null.
                result.result = response.body().string();
            }
        } catch (Exception e) {
            // Any failure resets the shared client and sets the code to -1, the same value as a
            // result that never got a response.
            sClient = null;
            result.responseCode = -1;
        }
        return result;
    }

    /**
     * This method has no empty checks, and builder.url is outside the try, so a malformed URL
     * throws to the caller instead of returning an empty result.
     */
    public static synchronized RequestResult getNetworkResult(String argApiUrl, String argUserAgent, String argModified) {
        RequestResult result = new RequestResult();
        initOkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.cacheControl(new CacheControl.Builder().noCache().noStore().build());
        if (TextUtils.isEmpty(sVerifiedUserAgent)) {
            sVerifiedUserAgent = WebUtil.getCheckedUserAgentValue(argUserAgent);
        }
        builder.addHeader("User-Agent", sVerifiedUserAgent);
        builder.url(argApiUrl);
        // Passing a saved Last-Modified value makes the request conditional; a 304 answer is not
        // 2xx, so result and lastModified stay null.
        if (!TextUtils.isEmpty(argModified)) {
            builder.addHeader("If-Modified-Since", argModified);
        }
        try {
            Response response = sClient.newCall(builder.build()).execute();
            result.message = response.message();
            result.responseCode = response.code();
            if (response.isSuccessful()) {
                result.result = response.body().string();
                // The Last-Modified header is kept so the caller can pass it back as argModified
                // on the next request.
                result.lastModified = response.header("Last-Modified");
            }
            response.close();
        } catch (Exception ignored) {
        }
        return result;
    }

    public static synchronized RequestResult getPostResult(String argApiUrl, String argUserAgent) {
        RequestResult result = new RequestResult();
        if (TextUtils.isEmpty(argApiUrl)) {
            return result;
        }
        if (TextUtils.isEmpty(argUserAgent)) {
            return result;
        }
        initOkHttpClient();
        // An empty body sent as a POST with an explicit Content-Length of 0.
        RequestBody requestBody = RequestBody.create(null, new byte[0]);
        Request.Builder builder = new Request.Builder();
        builder.cacheControl(new CacheControl.Builder().noCache().noStore().build());
        builder.method("POST", requestBody);
        builder.header("Content-Length", "0");
        if (TextUtils.isEmpty(sVerifiedUserAgent)) {
            sVerifiedUserAgent = WebUtil.getCheckedUserAgentValue(argUserAgent);
        }
        builder.addHeader("User-Agent", sVerifiedUserAgent);
        try {
            builder.url(argApiUrl);
        } catch (Exception e) {
            ErrorLogger.logError(e);
            return result;
        }
        try {
            Response response = sClient.newCall(builder.build()).execute();
            result.message = response.message();
            result.responseCode = response.code();
            if (response.isSuccessful()) {
                result.result = response.body().string();
            }
        } catch (Exception e) {
            sClient = null;
            result.responseCode = -1;
        }
        return result;
    }

    private static void initOkHttpClient() {
        if (sClient == null) {
            // Timeouts are 5 s to connect, 35 s to read and 45 s to write, and redirects are
            // followed, including those between http and https.
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(45000L, TimeUnit.MILLISECONDS)
                    .readTimeout(35000L, TimeUnit.MILLISECONDS)
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .build();
        }
    }
}
