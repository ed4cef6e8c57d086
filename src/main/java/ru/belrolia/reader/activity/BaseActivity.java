/*
 * Base for the reader's activities: it builds the article options menu, marks an article as opened
 * and sends its Aria model on a background thread, and resolves assets through the activity's
 * resources. The menu and opened-article helpers read and write state through the ApiEngineHelper
 * singleton, with ReaderApp as the context.
 */
package ru.belrolia.reader.activity;

import africa.sputniknews.R;

import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.Menu;

import com.AriaSendThread;
import kotlin.jvm.internal.Intrinsics;

import ru.belrolia.radioSp21.views.AnimationOverriddenActivityBaseSp21;
import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleFull;
import ru.belrolia.reader5.data.aria.AriaModel;

public class BaseActivity extends AnimationOverriddenActivityBaseSp21 {

    @Override
    public void finish() {
        // A NullPointerException from super.finish() is swallowed, so callers such as the
        // close-event handlers return normally.
        try {
            super.finish();
        } catch (NullPointerException e) {
        }
    }

    /**
     * A null article does nothing. The opened mark needs a non-empty id, while the Aria send runs
     * whenever a model is present, even when the id is empty.
     */
    public final void postAria(ArticleFull articleFull) {
        if (articleFull == null) {
            return;
        }

        if (!TextUtils.isEmpty(articleFull.getId())) {
            ApiEngineHelper.getInstance().setArticleAsOpened(ReaderApp.getInstance(), articleFull.getId());
        }

        AriaModel aria = articleFull.getAriaModel();
        if (aria != null) {
            final AriaSendThread ariaThread = new AriaSendThread(aria);
            ariaThread.start();
        }
    }

    @Override
    public AssetManager getAssets() {
        final AssetManager assets = getResources().getAssets();
        // The Kotlin check throws if the resources return a null AssetManager, naming the
        // expression in its message.
        Intrinsics.checkNotNullExpressionValue(assets, "resources.assets");
        return assets;
    }

    public final void onCreateOptionsArticleMenu(Menu menu, String articleId, String issuer,
                                                 boolean isShowExternalOpening) {
        Intrinsics.checkNotNullParameter(menu, "menu");

        ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);

        // Favourite items need both an id and an issuer. Example: with a count of 99, a
        // non-favourite gets the add item; with 100, it gets no favourite item at all, while a
        // favourite still gets the remove item.
        if (!TextUtils.isEmpty(articleId) && !TextUtils.isEmpty(issuer)) {
            int countOfAvailableFavoriteArticles = ApiEngineHelper.getInstance()
                    .getFavoriteArticlesCount(ReaderApp.getInstance());
            boolean articleIsInFavorites = ApiEngineHelper.getInstance()
                    .isArticleFavorite(ReaderApp.getInstance(), articleId, issuer);
            if (countOfAvailableFavoriteArticles < 100) {
                if (articleIsInFavorites) {
                    getMenuInflater().inflate(R.menu.menu_item_remove_favourite, menu);
                } else {
                    getMenuInflater().inflate(R.menu.menu_item_add_favourite, menu);
                }
            } else if (articleIsInFavorites) {
                getMenuInflater().inflate(R.menu.menu_item_remove_favourite, menu);
            }
        }

        if (isShowExternalOpening) {
            try {
                // A failure to inflate the external-link items is ignored, so the remaining items
                // are still added.
                getMenuInflater().inflate(R.menu.menu_items_url_related_in_article, menu);
            } catch (Exception exception) {
            }
        }

        getMenuInflater().inflate(R.menu.menu_items_others_in_article, menu);

        // Theme 0 offers the switch to black; any other stored value offers the switch to white.
        int pickTheme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
        if (pickTheme == 0) {
            getMenuInflater().inflate(R.menu.menu_item_switch_to_black, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_item_switch_to_white, menu);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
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
