/*
 * A base activity that applies the selected edition's locale and uses a fade transition both when
 * it opens and when it finishes. It also fixes the status bar to a bg_secondary background with
 * dark text, regardless of the system dark-mode setting.
 */
package ru.belrolia.radioSp21.views;

import africa.sputniknews.R;

import android.os.Bundle;

import com.LocaleUtils;

import ria.ui.views.base.BaseRiaActivity;

public class AnimationOverriddenActivityBaseSp21 extends BaseRiaActivity {

    @SuppressWarnings("deprecation")
    @Override
    public void finish() {
        super.finish();
        // The fade pair must be set right after finish so it replaces the default exit animation.
        overridePendingTransition(R.anim.best_fadein, R.anim.best_fadeout);
    }

    @Override
    public boolean darkModeFollowSystem() {
        return false;
    }

    @Override
    public boolean isRotated() {
        return super.isRotated();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The locale is applied before super.onCreate, so resources loaded while the activity is
        // created follow the selected edition.
        LocaleUtils.applySelectedEdition(getBaseContext());
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.best_fadein, R.anim.best_fadeout);
    }

    @Override
    public boolean statusBarTextColorIsDarkAlways() {
        // Dark status bar text is always requested; the white-text option below is kept false to
        // match.
        return true;
    }
    @Override
    public boolean statusBarTextColorIsWhiteAlways() {
        return false;
    }

    @Override
    public int getStatusBarColorId() {
        return R.color.bg_secondary;
    }
}
