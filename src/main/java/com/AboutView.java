package com;

import de.greenrobot.event.EventBus;

import africa.sputniknews.R;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.event.settings.DoUpdateContentInfo;
import ru.belrolia.reader4.util.network.AboutWebViewClient;
import ru.belrolia.reader5.ui.LollipopFixedWebView;

public class AboutView extends RelativeLayout {

    /**
     * These fields are null until onAttachedToWindow binds them, and they are bound again from the
     * fresh layout on every attach.
     */
    public TextView appNameText;
    public TextView versionDescText;
    public TextView versionText;
    public TextView appIdDescText;
    public TextView appIdText;
    public TextView copyrightText;
    public ImageView logoImage;

    public LollipopFixedWebView webView;

    public AboutView(Context context) { super(context); }

    /**
     * The argument is a color int, not the theme setting; it is applied to all six text views but
     * not to the logo or the web view.
     */
    private void setupColorText(int theme) {
        appNameText.setTextColor(theme);
        versionDescText.setTextColor(theme);
        versionText.setTextColor(theme);
        appIdDescText.setTextColor(theme);
        appIdText.setTextColor(theme);
        copyrightText.setTextColor(theme);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The guard is needed because attach can run again after a detach, and EventBus throws if
        // an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Clearing the children first keeps a reattach from stacking a second copy of the layout,
        // whose old web view was destroyed on detach.
        removeAllViews();
        inflate(getContext(), R.layout.content_info, this);

        String appId = FontScale.getAndroidId();

        appNameText = findViewById(R.id.ui_about_app_name);
        versionDescText = findViewById(R.id.ui_about_app_version_desc);
        versionText = findViewById(R.id.ui_about_app_version);
        appIdDescText = findViewById(R.id.ui_about_app_id_desc);
        appIdText = findViewById(R.id.ui_about_app_id);
        copyrightText = findViewById(R.id.ui_about_copyright);

        logoImage = findViewById(R.id.ui_about_logo);

        webView = findViewById(R.id.ui_about_webview);
        webView.setWebViewClient(new AboutWebViewClient());

        new ContentLoadTask().execute(70);

        // The saved setting defaults to 0 when absent; only the value 1 switches to the _black
        // logo drawable below.
        int theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
        setupColorText(ThemeColors.getBlackOrWhite(getContext(), theme));
        setBackgroundColor(ThemeColors.getWhiteOrBlackGray(getContext(), theme));
        webView.setBackgroundColor(ThemeColors.getWhiteOrBlackGray(getContext(), theme));

        webView.getSettings().setJavaScriptEnabled(true);
        versionText.setText(FontScale.getVersionName(getContext()));
        appIdText.setText(appId);

        if (theme == 1)
            logoImage.setImageResource(R.drawable.logo_rossiya_segodnya_black);
        else
            logoImage.setImageResource(R.drawable.logo_rossiya_segodnya);

        copyrightText.setText(FontScale.formatText(getContext().getResources().getString(R.string.infotext)));
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregistering first stops events from reaching the web view while it is being torn down.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        // The web view is removed from its parent before destroy(), and the field is set to null
        // so onEventMainThread drops any later event.
        if (webView != null) {
            ViewGroup parent = (ViewGroup)webView.getParent();

            if(parent != null)
                parent.removeView(webView);

            webView.clearHistory();
            webView.clearFormData();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        super.onDetachedFromWindow();
    }

    /**
     * Отображение полученного содержимого страницы
     */
    public void onEventMainThread(DoUpdateContentInfo event){
        // A null event, null data or empty string is ignored and leaves the current page in place;
        // a null base URL is passed with the HTML.
        if (webView != null && event != null && event.getData() != null && event.getData().length() > 0)
            webView.loadDataWithBaseURL(null, event.getData(), "text/html", "UTF-8", null);
    }
}
