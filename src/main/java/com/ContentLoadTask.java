/*
 * Fetches an HTML page for one content type on a background thread and announces it on the default
 * EventBus. doInBackground accepts only a fixed set of type codes, looks up the source URL and
 * downloads it with the app's user agent. When the reply has no body tag, it wraps the reply in a
 * minimal styled page. onPostExecute passes the text to publishResult, which routes it by the
 * stored articleType, and network failures post an event carrying null content.
 */
package com;

import de.greenrobot.event.EventBus;

import kotlin.jvm.internal.Intrinsics;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.Arrays;

import kotlin.text.StringsKt;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.event.settings.DoUpdateContentInfo;
import ru.belrolia.reader4.event.settings.DoUpdateContentUser;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;
import ru.belrolia.reader4.util.network.WebUtil;

public final class ContentLoadTask extends AsyncTask<Integer, Object, String> {
    /**
     * Set from the first parameter in doInBackground and read later by publishResult to tag
     * events; it keeps its previous value when the code is rejected.
     */
    public int articleType;

    @Override
    public String doInBackground(Integer... params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // Only the first parameter is used: an empty call, a null code, or any code other than 70,
        // 80, 90, 170, 380, 390 and 400 returns null without touching the network.
        if (params.length != 0) {
            if (params[0] != null && params[0] == 70 ||
                    params[0] != null && params[0] == 80 ||
                    params[0] != null && params[0] == 90 ||
                    params[0] != null && params[0] == 170 ||
                    params[0] != null && params[0] == 380 ||
                    params[0] != null && params[0] == 390 ||
                    params[0] != null && params[0].intValue() == 400) {
                Integer integer = params[0];
                if (integer != null) {
                    int type = integer.intValue();
                    articleType = type;

                    // A null or empty URL also ends with null, which publishResult reports as
                    // missing content.
                    String url = FeedRepository.getSourceUrl(type);
                    if (url != null) {
                        if (url.length() != 0) {
                            try {
                                String lUserAgent = WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance()));
                                Intrinsics.checkNotNullExpressionValue(lUserAgent, "getCheckedUserAgentValue\u2026Instance())\n            )");
                                RequestResult lRequestResult = NetworkWrapper.getNetworkResult(url, lUserAgent, null);
                                // An absent or empty reply is reported right away from the
                                // background thread.
                                if (lRequestResult == null || TextUtils.isEmpty(lRequestResult.result)) {
                                    EventBus.getDefault().post(new DoUpdateContentUser(articleType, null));
                                } else {
                                    // Theme setting 1 selects white text; any other value,
                                    // including the default 0, selects black.
                                    int theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
                                    boolean isDarkTheme = theme == 1;
                                    String string = lRequestResult.result;
                                    Intrinsics.checkNotNullExpressionValue(string, "lRequestResult.result");
                                    // A reply that contains "<body" in any letter case is returned
                                    // unchanged; otherwise it goes inside a page that hides h1,
                                    // sets the text color and makes links #076ab0. For example,
                                    // "<p>Hi</p>" under theme 0 becomes the styled head with color
                                    // #000000, then <body><p>Hi</p></body></html>.
                                    return StringsKt.contains(string, "<body", true) ? lRequestResult.result : new StringBuilder().append((Object) String.format("<html><head><meta charset=\"utf-8\"><style> h1 { display: none } body { margin: 0px;   color: %s; word-wrap: break-word; } a { color: %s; text-decoration:none; font-weight:bold; } h1.title { text-align: center;  }</style></head><body>", Arrays.copyOf(new Object[]{isDarkTheme ? "#ffffff" : "#000000", "#076ab0"}, 2))).append(lRequestResult.result).append("</body></html>").toString();
                                }
                            } catch (Exception e) {
                                // Any exception while fetching is printed and reported as missing
                                // content, and the task then returns null.
                                e.printStackTrace();
                                EventBus.getDefault().post(new DoUpdateContentUser(articleType, null));
                            }
                            return null;
                        }
                    }
                    return null;
                }
            } else {
                return null;
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(String content) {
        publishResult(content);
    }

    /**
     * Null or empty content posts DoUpdateContentUser with null, type 70 posts DoUpdateContentInfo
     * with the text, and any other type posts DoUpdateContentUser with the text.
     */
    public void publishResult(String content) {
        if ((content != null) == false || (content.length() == 0)) {
            EventBus.getDefault().post(new DoUpdateContentUser(articleType, null));
        } else if (articleType == 70) {
            EventBus.getDefault().post(new DoUpdateContentInfo(content));
        } else {
            EventBus.getDefault().post(new DoUpdateContentUser(articleType, content));
        }
    }
}
