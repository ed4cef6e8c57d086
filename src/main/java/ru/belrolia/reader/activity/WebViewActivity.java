/*
 * Shows one web page in a WebView under a themed toolbar and closes when the toolbar navigation is
 * pressed or back is released. onCreate sets up the toolbar and the WebView and only stores the
 * URL taken from the intent. onResume does the loading, so the page is requested again on every
 * resume. Closing the activity goes through the event bus: the navigation listener is built with
 * the CloseWebView class and onEventMainThread finishes on that event. For this reason
 * registration happens in onCreate and is undone in onDestroy before the WebView is torn down.
 */
package ru.belrolia.reader.activity;

import africa.sputniknews.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import de.greenrobot.event.EventBus;
import com.EventPostingClickListener;
import com.ThemeColors;

import java.io.Serializable;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.event.webview_activity.CloseWebView;
import ru.belrolia.reader5.ui.LollipopFixedWebView;
import ru.belrolia.reader5.util.FixedWbChromeClient;

public class WebViewActivity extends BaseActivity {

    public static final String TAG = "WebViewActivity";

    public Toolbar toolbar;

    public LollipopFixedWebView webView;

    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // The isRegistered check avoids registering the same instance twice with the event bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // This activity finishes only when a CloseWebView event reaches onEventMainThread, so the
        // bus registration above must already be in place.
        toolbar.setNavigationOnClickListener(new EventPostingClickListener(CloseWebView.class));
        updateBarBg();

        this.webView = findViewById(R.id.activity_web_view_web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
        this.webView.setWebChromeClient(new FixedWbChromeClient());
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // destroyWebView sets the field to null, so a page that finishes after teardown
                // skips the relayout.
                if (webView != null) {

                    webView.requestLayout();
                    webView.invalidate();
                }
            }
        });

        // Only a String extra is kept. A missing extra or any other Serializable leaves url null,
        // and onResume then loads nothing.
        Serializable urlArg = getIntent().getSerializableExtra("INTENT_ARG_URL");
        if (urlArg instanceof String) {
            url = (String) urlArg;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown for this activity.
        return false;
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops CloseWebView events from reaching the activity while its
        // WebView is being released.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        destroyWebView();
        super.onDestroy();
    }

    public void onEventMainThread(CloseWebView event) {
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is handled on key release and always finishes, so the WebView's page history is
            // never used for back navigation.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The load is repeated on every resume from the stored url. webView is null once
        // destroyWebView has run.
        if (webView != null) {
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }
    }

    public final void updateBarBg() {
        if (this.toolbar == null) {
            return;
        }
        // The theme index stored in the engine under settings_theme (0 when nothing is read back)
        // sets both the toolbar colour and the activity theme.
        int type = (int) ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
        this.toolbar.setBackgroundColor(ThemeColors.getColor(getApplicationContext(), type));
        ThemeColors.applyTheme(this, type);
    }

    public void destroyWebView() {
        if (webView != null) {
            // The view is detached from its parent before destroy() and the field is nulled last,
            // so a second call, or onResume and onPageFinished after teardown, does nothing.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.clearHistory();
            webView.clearFormData();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
