/*
 * Detects whether the app's configuration is in night mode, and applies WebView settings:
 * JavaScript, DOM storage, file access, default caching, and forced dark rendering when night mode
 * is on.
 */
package ru.belrolia.reader5.util;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import ru.belrolia.reader4.ReaderApp;

public final class BestWebViewUtilsKt {
  public static final boolean isDarkThemeOn(Context $this$isDarkThemeOn) {
    // Night mode bits of the configuration's ui mode
    int isDark = $this$isDarkThemeOn.getResources().getConfiguration().uiMode & 48;
    // 32 is UI_MODE_NIGHT_YES; night-no and an undefined mode both count as light.
    if (isDark == 32) {
      return true;
    }
    return false;
  }

  public static final void setupWebViewSettings(WebSettings settings) {
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setAllowFileAccess(true);
    settings.setCacheMode(-1);
    ReaderApp readerApp = ReaderApp.getInstance2();
    ReaderApp it = readerApp;
    if (isDarkThemeOn(it)) {
      if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
        // 2 is FORCE_DARK_ON; on API 29 and later both calls run.
        WebSettingsCompat.setForceDark(settings, 2);
      }
      if (Build.VERSION.SDK_INT >= 29) {
        settings.setForceDark(2);
      }
    }
  }
}
