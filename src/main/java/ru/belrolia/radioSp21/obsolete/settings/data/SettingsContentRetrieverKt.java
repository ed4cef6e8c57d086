/*
 * Downloads the page for a settings source and wraps its body in a minimal HTML document styled
 * for the current theme. The URL comes from FeedRepository by source id, and the request sends the
 * app's checked user agent. An exception, a null response or an empty body leaves the result null.
 */
package ru.belrolia.radioSp21.obsolete.settings.data;

import android.text.TextUtils;

import com.FeedRepository;
import kotlin.jvm.internal.Intrinsics;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;
import ru.belrolia.reader4.util.network.WebUtil;

public final class SettingsContentRetrieverKt
{
   public static final String retrieverSettingsContent(int sourceItemId) {
      String settingsContent = null;
      String url = FeedRepository.getSourceUrl(sourceItemId);

      try {
         String userAgent = WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance()));
         Intrinsics.checkNotNullExpressionValue(userAgent, "getCheckedUserAgentValue\u2026ReaderApp.getInstance()))");
         RequestResult resultHttp = NetworkWrapper.getNetworkResult(url, userAgent, null);
         if (resultHttp != null && !TextUtils.isEmpty((CharSequence)resultHttp.result)) {

            // Theme value 1 selects white text; any other value, including the default 0, selects
            // black text. Both variants hide h1 elements and use the same link color.
            int theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
            if (theme == 1) {
               settingsContent = "<html><head><meta charset=\"utf-8\"><style> h1 { display: none } body { margin: 0px;   color: #ffffff; word-wrap: break-word; } " +
                     "a { color: #076ab0; } h1.title { text-align: center;  }</style></head><body>" + resultHttp.result + "</body></html>";
            } else {
               settingsContent = "<html><head><meta charset=\"utf-8\"><style> h1 { display: none }  body { margin: 0px;   color: #000000; word-wrap: break-word; } " +
                     "a { color: #076ab0; } h1.title { text-align: center;  }</style></head><body>" + resultHttp.result + "</body></html>";
            }
         }
      } catch (Exception e) {
         // Errors are only logged; the method then returns whatever settingsContent held, which
         // stays null unless wrapping completed.
         e.printStackTrace();
      }

      return settingsContent;
   }
}
