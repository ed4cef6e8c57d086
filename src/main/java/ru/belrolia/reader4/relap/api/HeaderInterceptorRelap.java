/*
 * OkHttp interceptor that sets four headers on every outgoing Relap request before passing it on:
 * device id, IP, bearer authorization built from RestClient.API_KEY, and user agent. header()
 * replaces any value already set under the same name. If the primary user-agent lookup throws, the
 * value is taken from ApiEngineHelper instead.
 */
package ru.belrolia.reader4.relap.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.relap.RelapConst;
import ru.belrolia.reader4.relap.RestClient;
import ru.belrolia.reader4.relap.util.RelapUtilsApi;
import ru.belrolia.reader4.relap.util.WebUtil;

public class HeaderInterceptorRelap implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request()
                .newBuilder()
                .header(RelapConst.HEADER_UNIQUE, RelapUtilsApi.generateDeviceId())
                .header(RelapConst.HEADER_IP, WebUtil.getIp())
                .header(RelapConst.HEADER_AUTH, RelapConst.HEADER_AUTH_VALUE_FIRST_PART + RestClient.API_KEY);
        // An exception thrown inside the fallback branch is not caught and leaves intercept.
        try {
            builder.header(RelapConst.HEADER_USER_AGENT, WebUtil.getCheckedUserAgentValue(WebUtil.getUserAgent()));
        }catch (Exception e){
            builder.header(RelapConst.HEADER_USER_AGENT, WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance())));
            e.printStackTrace();
        }
        return chain.proceed(builder.build());
    }
}
