/*
 * Shows the commenting rules page in a WebView under a toolbar. The activity is registered on the
 * EventBus from onCreate to onDestroy. The toolbar's navigation button posts a
 * CloseCommentingRules event, which the activity receives on the main thread and then finishes.
 * The hardware back key finishes it directly.
 */
package ru.belrolia.reader5.activity;

import africa.sputniknews.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import de.greenrobot.event.EventBus;
import com.EventPostingClickListener;
import com.FeedRepository;
import ru.belrolia.reader.activity.BaseActivity;
import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.event.comments.CloseCommentingRules;

public final class CommentingRulesActivity extends BaseActivity {
    public static final int $stable = 8;
    private View mContainer;
    private int mTheme;
    private Toolbar mToolbar;
    private WebView mWebView;

    private static void getMTheme$annotations() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commenting_rules);
        // The guard avoids registering twice; it is paired with unregistering in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.mToolbar = (Toolbar) findViewById(R.id.toolbar);
        this.mContainer = findViewById(R.id.container_settings);
        Toolbar mToolbar = this.mToolbar;
        mToolbar.setTitle(R.string.commenting_rules_screen);
        setSupportActionBar(this.mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        Toolbar toolbar = this.mToolbar;
        // A click posts an event rather than finishing directly; the screen closes in
        // onEventMainThread.
        toolbar.setNavigationOnClickListener(new EventPostingClickListener(CloseCommentingRules.class));
        // The theme setting is read, with 0 as the default when it is unset.
        this.mTheme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
        this.mWebView = (WebView) findViewById(R.id.ui_rules_webview);
        // The URL is the source URL for 450 with the rules path and issuer query appended, so the
        // string is non-empty even if the source URL is empty.
        String rulesUrl = FeedRepository.getSourceUrl(450) + "/rules?issuer=inosmi";
        if (!TextUtils.isEmpty(rulesUrl)) {
            WebView webView = this.mWebView;
            webView.loadUrl(rulesUrl);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * EventBus calls this on the main thread, which closes the screen after the toolbar navigation
     * click.
     */
    public final void onEventMainThread(CloseCommentingRules event) {
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK; any other key goes to the default handling.
        if (keyCode != 4) {
            return super.onKeyUp(keyCode, event);
        }
        finish();
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
