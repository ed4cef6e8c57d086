/*
 * Maps the stored theme number to an AppCompat night mode, either for one activity or for the
 * whole app. Any value other than 1 means light.
 */
package com;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;

/**
 * Applies the light or dark theme chosen in the settings ("settings_theme": 0 light, 1 dark).
 */
public abstract class ThemeHelper {

    /**
     * For one activity, before its views are made or again on resume.
     */
    public static void applyTheme(Activity activity) {
        // Activities that are not AppCompatActivity are left unchanged, because only AppCompat's
        // delegate has a local night mode.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getDelegate().setLocalNightMode(
                    nightMode(ApiEngineHelper.getInstance().getIntValue("settings_theme", 0)));
        }
    }

    /**
     * For every activity of the app.
     */
    public static void applyTheme(int themeMode) {
        // the screens on BaseRiaActivity set the default night mode from the core preference on
        // each start: left behind, it switched the mode back and every screen restarted without end
        GlobalInjectionsKt.corePrefs().setDarkMode(themeMode == 1);
        // Setting the default night mode recreates running AppCompat activities whose mode
        // changes, so the preference above is written first.
        AppCompatDelegate.setDefaultNightMode(nightMode(themeMode));
    }

    private static int nightMode(int themeMode) {
        // For example themeMode 2 gives MODE_NIGHT_NO, the same as 0.
        return themeMode == 1 ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
    }
}
