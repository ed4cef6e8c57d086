/*
 * Base activity that locks the font scale at 1.0 and applies the app theme before creation and
 * again on each resume. It also sets light or dark system-bar icons to match dark mode. It records
 * whether it is between onResume and onPause, and postAria marks an article as opened and sends
 * its aria data on a new thread.
 */
package ru.belrolia.reader5.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.ActivityRestarter;
import com.AriaSendThread;
import com.DeviceUtils;
import com.ScreenHelper;
import com.ThemeHelper;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleFull;
import ru.belrolia.reader5.data.aria.AriaModel;
import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;

public class BaseBestActivity extends AppCompatActivity {
    public static final int $stable = 8;
    private boolean isResumedState;

    @Override
    public void attachBaseContext(Context context) {
        Resources resources;
        Configuration configuration = null;
        super.attachBaseContext(context);
        if (!(context == null || (resources = context.getResources()) == null)) {
            configuration = resources.getConfiguration();
        }
        // Copying the base configuration and setting fontScale to 1.0 stops the system font-size
        // setting from scaling this activity's text.
        Configuration overrideConfiguration = new Configuration(configuration);
        overrideConfiguration.fontScale = 1.0f;
        applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void finish() {
        try {
            super.finish();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public AssetManager getAssets() {
        AssetManager assets = getResources().getAssets();
        return assets;
    }

    /**
     * True only between onResume and onPause: it is set after super.onResume and cleared before
     * super.onPause.
     */
    public final boolean isResumedState() {
        return this.isResumedState;
    }

    public boolean isRotated() {
        return !DeviceUtils.isPortrait();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The theme and night mode are applied before super.onCreate so that views created during
        // creation use them.
        ThemeHelper.applyTheme(this);
        ScreenHelper.resetLocalNightMode(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        super.onCreate(bundle);
        // The restart check runs only when the device is in portrait, as reported by DeviceUtils.
        if (!isRotated()) {
            ActivityRestarter.INSTANCE.restartIfNeeded(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        this.isResumedState = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        ThemeHelper.applyTheme(this);
        super.onResume();
        this.isResumedState = true;
        // 24 is the mask for both light-bar appearance flags (status 8, navigation 16); in dark
        // mode the value becomes 0, which clears them.
        int appearance = 24;
        int visibility;
        if (GlobalInjectionsKt.isDarkMode()) {
            appearance = 0;
        }
        // API 30 and above use WindowInsetsController and return here; older versions use system
        // UI visibility flags below.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
            insetsController.setSystemBarsAppearance(appearance, 24);
            return;
        }
        Window window = getWindow();
        View decorView = window.getDecorView();
        if (GlobalInjectionsKt.isDarkMode()) {
            visibility = appearance;
        } else {
            // 8208 combines SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (8192) and
            // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR (16) in light mode; dark mode passes 0.
            visibility = 8208;
        }
        decorView.setSystemUiVisibility(visibility);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void postAria(ArticleFull articleFull) {
        if (articleFull != null) {
            // An empty id skips marking the article as opened, but its aria data is still sent.
            if (!TextUtils.isEmpty(articleFull.getId())) {
                ApiEngineHelper.getInstance().setArticleAsOpened(ReaderApp.getInstance(), articleFull.getId());
            }
            AriaModel ariaModel = articleFull.getAriaModel();
            if (ariaModel != null) {
                // Each call starts a new thread, so sending does not block the caller.
                new AriaSendThread(ariaModel).start();
            }
        }
    }
}
