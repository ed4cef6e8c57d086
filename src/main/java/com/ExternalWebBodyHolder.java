/*
 * Hosts an external embed in a WebView whose settings, user agent and clients are configured once
 * in the constructor. onBind loads the item's URL into that same view. close detaches the view and
 * destroys it, and clearTouchListener removes any touch handler.
 */
package com;

import africa.sputniknews.R;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.body.BodyItem;
import ru.belrolia.reader4.util.network.WebUtil;
import ru.belrolia.reader5.ui.LollipopFixedWebView;
import ru.belrolia.reader5.util.FixedWbChromeClient;

public class ExternalWebBodyHolder extends BaseViewHolder implements BodyHolder
{
	// ==================================================
	// STATIC FIELDS
	// ==================================================
	public static final String tag = "\u1d4e\u0674";

	// ==================================================
	// CONSTRUCTORS
	// ==================================================
	public ExternalWebBodyHolder(View v)
	{
		super(v);
		webView = (LollipopFixedWebView) v.findViewById(R.id.item_body_external_web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The user agent comes from the app-wide API helper, passed through WebUtil before it is
        // applied.
        webSettings.setUserAgentString(WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance())));
        webView.setWebChromeClient(new FixedWbChromeClient());
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
				// After a page finishes loading, the view is laid out and redrawn again so its
				// size follows the loaded content.
				webView.requestLayout();
				webView.invalidate();
			}
		});
	}

	// ==================================================
	// INTERFACE METHODS
	// ==================================================

    @Override
    public void close()
    {
        // The view is removed from its parent before being destroyed; once destroy has been
        // called, the WebView must not be used again.
        if(webView != null)
        {
            final ViewGroup parent = (ViewGroup) webView.getParent();
            if(parent != null)
                parent.removeView(webView);
            webView.clearHistory();
            webView.clearFormData();
            webView.removeAllViews();
            webView.destroy();
        }
    }

	public LollipopFixedWebView webView;

	public void onBind(BodyItem item)
	{
		// Each bind loads the URL into the same WebView, replacing any previous page.
		webView.loadUrl(item.getUrl());
	}

	public void clearTouchListener()
	{
		if(webView != null)
			webView.setOnTouchListener(null);
	}
}
