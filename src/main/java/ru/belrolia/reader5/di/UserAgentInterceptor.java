/*
 * Adds a User-Agent header to each outgoing OkHttp request, computing the value on first use and
 * caching the first usable result.
 */
package ru.belrolia.reader5.di;

import kotlin.jvm.internal.Intrinsics;
import com.UserAgentStore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.util.network.WebUtil;

public final class UserAgentInterceptor implements Interceptor {
    public static final int $stable = 8;

    /**
     * Cached header value, which is also copied into UserAgentStore.userAgent each time it is
     * computed.
     */
    private String userAgent;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");

        Request originalRequest = chain.request();
        Request.Builder newRequestBuilder = originalRequest.newBuilder();

        // Recomputes while the cache is null or empty, so a lookup that yields nothing is retried
        // on the next request instead of being cached.
        if (this.userAgent == null || userAgent.length() == 0) {
            this.userAgent = WebUtil.getCheckedUserAgentValue(
              ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance2()));
            UserAgentStore.userAgent = userAgent;
        }

        if (this.userAgent != null) {
            // addHeader appends, so any User-Agent already on the request stays alongside this
            // one.
            newRequestBuilder.addHeader("User-Agent", userAgent);
        }

        Request newRequest = newRequestBuilder.build();
        return chain.proceed(newRequest);
    }
}
