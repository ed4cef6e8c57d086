package ru.belrolia.reader5.util.customtabs;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import ru.belrolia.reader5.interfaces.IArticlesActivityRunner;

/**
 * Open a web page in a WebView if a Custom Tab could not be opened in user's preferred web browser
 */
public final class WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {

    @Override
    public void openUri(Activity activity, Uri uri) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Only activities that implement IArticlesActivityRunner can show the page; for any other
        // activity the fallback does nothing.
        if (activity instanceof IArticlesActivityRunner) {
            final IArticlesActivityRunner articlesActivityRunner = (IArticlesActivityRunner) activity;

            final Bundle extras = new Bundle();
            // The page is passed as its string form under the "INTENT_ARG_URL" key.
            extras.putString("INTENT_ARG_URL", uri.toString());

            articlesActivityRunner.showWebViewArticle(extras);
        }
    }
}
