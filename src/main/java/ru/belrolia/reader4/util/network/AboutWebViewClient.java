/*
 * Displays pages in a WebView and takes over every link the page tries to follow. After each page
 * finishes loading, it recolors the page when dark mode is on and shows the view half a second
 * later. Links starting with mailto: become an email compose intent, and all other links go to
 * ShareHelper.openUrl, so the WebView itself never navigates to a clicked link.
 */
package ru.belrolia.reader4.util.network;

import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ErrorLogger;
import com.ShareHelper;
import kotlin.text.StringsKt;

import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;

public final class AboutWebViewClient extends WebViewClient {
    public static final int $stable = 0;

    @Override
    public void onPageFinished(final WebView view, String url) {
        StringBuilder sb = new StringBuilder();
        sb.append("Finished loading URL: ");
        sb.append(url);
        // In dark mode a javascript: URL sets the body background to black and the text to white,
        // and this runs after every finished page.
        if (GlobalInjectionsKt.isDarkMode()) {
            view.loadUrl("javascript:document.body.style.setProperty(\"background-color\", \"black\");javascript:document.body.style.setProperty(\"color\", \"white\");");
        }
        // The view is made visible (0 is View.VISIBLE) 500 ms after the page finishes, and any
        // exception is logged instead of being thrown.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    view.setVisibility(0);
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                }
            }
        }, 500L);
    }

    @Override
    public void onReceivedError(WebView view, int i, String description, String failingUrl) {
        StringBuilder sb = new StringBuilder();
        sb.append("Error: ");
        sb.append(description);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        StringBuilder sb = new StringBuilder();
        sb.append("Processing webview url ...");
        sb.append(url);
        // The match is case-sensitive (ignoreCase is false), so a link such as "MAILTO:a@b" takes
        // the else branch and goes to openUrl.
        if (StringsKt.startsWith(url, "mailto:", false)) {
            MailTo parse = MailTo.parse(url);
            // The recipient, subject and body parsed from the link go into extras, while the data
            // stays a bare mailto: URI so that only mail apps match SENDTO.
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra("android.intent.extra.EMAIL", new String[]{parse.getTo()});
            intent.putExtra("android.intent.extra.SUBJECT", parse.getSubject());
            intent.putExtra("android.intent.extra.TEXT", parse.getBody());
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the start work from the
            // WebView's context.
            intent.addFlags(268435456);
            // If no app can handle the intent, the exception is swallowed and the click has no
            // effect.
            try {
                view.getContext().startActivity(intent);
            } catch (Exception unused) {
            }
        } else {
            ShareHelper.openUrl(view.getContext(), url);
        }
        // Returning true tells the WebView that the URL was handled, so it does not load the URL
        // itself.
        return true;
    }
}
