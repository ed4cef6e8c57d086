/*
 * Builds a fresh web view on every attach and tears it down on every detach, so the page exists
 * only while the view is attached. Attach also subscribes the view to the default EventBus and
 * starts the load. The HTML arrives later as a DoUpdateContentUser event, which is shown only
 * while a web view exists.
 */
package com;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.event.settings.DoUpdateContentUser;
import ru.belrolia.reader5.ui.LollipopFixedWebView;

/**
 * Shows the HTML page of one handshake source (terms, privacy, impressum ...), loaded by
 * ContentLoadTask each time the view is attached.
 */
public class WebContentView extends RelativeLayout {

    /**
     * Matched against the event's type. Set it before attach, because attach starts the load with
     * whatever value it holds then.
     */
    public int source;
    public LollipopFixedWebView webView;

    public WebContentView(Context context) {
        super(context);
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check keeps a second attach from registering the same view twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // A new web view is needed on each attach, because detach destroys the previous one.
        webView = new LollipopFixedWebView(getContext());
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Theme 0 is used when the setting is missing; the view and the page get the same colour.
        int theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
        setBackgroundColor(ThemeColors.getWhiteOrBlackGray(getContext(), theme));
        webView.setBackgroundColor(ThemeColors.getWhiteOrBlackGray(getContext(), theme));

        new ContentLoadTask().execute(source);
    }

    @Override
    public void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Nulling the field makes events that arrive after detach fall through the handler's
            // check.
            webView = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Only the page of this view's source is shown; an empty answer leaves the page blank.
     */
    public void onEventMainThread(DoUpdateContentUser event) {
        if (webView != null && event.getType() == source && event.getData() != null)
            webView.loadDataWithBaseURL(null, event.getData(), "text/html", "UTF-8", null);
    }
}
