/*
 * Hosts the settings screen: a toolbar plus a SettingsFragment added under its class-name tag,
 * with most traffic carried as EventBus events. The fragment drives the toolbar through
 * UpdateSettingsBar, which sets the title and picks the menu to inflate. Toolbar clicks go back
 * out as events, and their result events (feedback, login, logout) re-enable, hide or show the
 * menu items. A font size chosen on the screen is held in pendingFontSize and only written to
 * preferences in onPause. An edition change shows a progress overlay and runs SelectEditionTask;
 * its final state either restarts the app from SplashActivity or tells the fragment to reload.
 */
package ru.belrolia.reader.activity;

import africa.sputniknews.R;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.AuthTokenStore;
import com.FontSizeHolder;
import com.LocaleUtils;
import com.EventPostingClickListener;
import com.SelectEditionTask;
import com.ThemeColors;
import de.greenrobot.event.EventBus;
import com.SettingsFragment;
import com.OpenActivityEvent;
import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.event.settings.CloseSettings;
import ru.belrolia.reader4.event.settings.DoFeedbackSendSettingsClicked;
import ru.belrolia.reader4.event.settings.DoFeedbackSent;
import ru.belrolia.reader4.event.settings.DoLoginSent;
import ru.belrolia.reader4.event.settings.DoLoginSettingsClicked;
import ru.belrolia.reader4.event.settings.DoLogoutSent;
import ru.belrolia.reader4.event.settings.DoResetStyle;
import ru.belrolia.reader4.event.settings.DoSettingsOnActivityResult;
import ru.belrolia.reader4.event.settings.SelectEditionFromSettings;
import ru.belrolia.reader4.event.settings.SetDefaultTypefaceSize;
import ru.belrolia.reader4.event.settings.ShowListSettingsFragment;
import ru.belrolia.reader4.event.settings.UpdateSettingsBar;
import ru.belrolia.reader4.ui.view.ProgressView;
import ru.belrolia.riadata.settings.consts.RiaFontSize;
import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;

public class SettingsActivity extends BaseActivity implements FontSizeHolder {

    /**
     * Set in onCreate and used without a null check by updateMenu, setToolbarTitle and the menu
     * result handlers; only updateBarBg checks it for null.
     */
    public Toolbar toolbar;
    /**
     * -1 means no size is waiting: setPendingFontSize stores a new size, and commitFontSize writes
     * it and sets the field back to -1.
     */
    public int pendingFontSize = -1;
    /**
     * Both flags come from the launching intent and are forwarded to the fragment as arguments;
     * when both are true only the fonts flag is passed.
     */
    public boolean openFontsSettings = false;
    public boolean openFeedbackSettings = false;
    public ProgressView progressView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is rebroadcast as an event before super runs, so any subscriber on the bus
        // can react to it.
        new DoSettingsOnActivityResult(requestCode, resultCode, data).post();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        // Registration is guarded because EventBus throws when a subscriber that is already
        // registered registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        progressView = findViewById(R.id.activity_progress_view);
        progressView.setTheme(0);
        progressView.stopAnimation();
        // The overlay starts hidden and stopped; only a SelectEditionFromSettings event with state
        // 0 shows it.
        progressView.setVisibility(View.GONE);

        View rootView = findViewById(R.id.root_settings_activity);
        int theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
        // Theme 0, also the default when nothing is stored, gives a white background; any other
        // stored value gives black.
        if (theme == 0) {
            rootView.setBackgroundColor(Color.WHITE);
        } else {
            rootView.setBackgroundColor(Color.BLACK);
        }
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settings_title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // The up arrow posts CloseSettings instead of finishing directly, so it passes the same
        // canCloseSettings check as the back key.
        toolbar.setNavigationOnClickListener(new EventPostingClickListener(CloseSettings.class));

        setToolbarTitle(getResources().getString(R.string.settings_title));

        updateBarBg();

        openFontsSettings = getIntent().getBooleanExtra("OPEN_FONTS_SETTINGS", false);
        openFeedbackSettings = getIntent().getBooleanExtra("OPEN_FEEDBACK_SETTINGS", false);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    /**
     * Delivered on the thread that posts it, since this is onEvent rather than onEventMainThread.
     * A null event is ignored; otherwise the title is set (null becomes empty) and the menu is
     * rebuilt for the event's state.
     */
    public void onEvent(final UpdateSettingsBar updateSettingsBar) {
        if (updateSettingsBar == null) {
            return;
        }
        setToolbarTitle(updateSettingsBar.getTitle());
        updateMenu(updateSettingsBar.getState());
    }

    public void onEventMainThread(DoFeedbackSent doFeedbackSent) {
        // After a successful send the feedback item stays disabled; after a failure it is enabled
        // again so the user can retry.
        MenuItem item = toolbar.getMenu().findItem(R.id.settings_title_feedback);
        if (item != null) {
            item.setEnabled(!doFeedbackSent.isSuccess());
        }
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // When the fragment declines to close, false is returned without calling super, so the
        // activity's default back handling, which would finish it, does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && !canCloseSettings()) {
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means the activity adds no options menu; the toolbar's items come from
        // updateMenu instead.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.settings_title_typeface) {
            new SetDefaultTypefaceSize().post();
            return true;
        } else if (id == R.id.settings_title_feedback) {
            // The item stays disabled until its result event (DoFeedbackSent, or DoLoginSent and
            // DoLogoutSent for login) enables it again, so repeated taps can't post the request
            // twice.
            item.setEnabled(false);
            new DoFeedbackSendSettingsClicked().post();
            return true;
        } else if (id == R.id.settings_title_personal_office_login) {
            item.setEnabled(false);
            new DoLoginSettingsClicked().post();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The pending font size and the duty values are committed before super.onPause, so leaving
        // the screen in any way persists them.
        commitFontSize();
        ApiEngineHelper.getInstance().commitDutyValues();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The fragment is added through an event delayed by 100 ms rather than directly. If a
        // fragment with the tag is already present, as after the fragment manager restores it,
        // nothing is posted.
        if (!hasListFragment()) {
            new ShowListSettingsFragment().postDelayed(100L);
        }
    }

    public final void showListFragments() {
        // Nothing is added unless isResumedState() is true. A late event then does nothing, and
        // the next onResume posts another request because the tag is still absent.
        if (isResumedState()) {
            FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new SettingsFragment();
            if (openFontsSettings) {
                Bundle args = new Bundle();
                args.putBoolean("OPEN_FONTS_SETTINGS", true);
                fragment.setArguments(args);
            } else if (openFeedbackSettings) {
                Bundle args = new Bundle();
                args.putBoolean("OPEN_FEEDBACK_SETTINGS", true);
                fragment.setArguments(args);
            }
            // The class-name tag is how hasListFragment, canCloseSettings and the edition handler
            // find this fragment again.
            tran.add(R.id.container_settings, fragment, SettingsFragment.class.getName());
            tran.setTransition(4099);
            tran.commit();
        }
    }

    public final void updateBarBg() {
        if (toolbar == null) {
            return;
        }
        // The theme is read again on every call, so a DoResetStyle event after a theme change
        // recolors both the toolbar and the status bar.
        int theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
        toolbar.setBackgroundColor(ThemeColors.getWhiteOrBarBg(getApplicationContext(), theme));
        ThemeColors.setStatusBarColor(this, theme);
    }

    @Override
    public void commitFontSize() {
        if (pendingFontSize == -1) {
            return;
        }
        // The percentage goes to settings_font_size unchanged, while the core preference gets a
        // step index. For example, 120 gives (120-100)/10 = 2, 125 gives 2.5, rounded to 3, and 90
        // gives -1, clamped to 0. Anything past the top step is clamped to RiaFontSize.XXL's
        // ordinal.
        ApiEngineHelper.getInstance().putIntValue("settings_font_size", pendingFontSize);
        // the new screens scale their text by the core preferences' step (S = 100 ... XXL = 140)
        GlobalInjectionsKt.corePrefs().setRiaFont(Math.max(0, Math.min(RiaFontSize.XXL.ordinal(), Math.round((pendingFontSize - 100) / 10f))));
        pendingFontSize = -1;
    }

    @Override
    public int getPendingFontSize() {
        return pendingFontSize;
    }

    @Override
    public void setPendingFontSize(final int pendingFontSize) {
        this.pendingFontSize = pendingFontSize;
    }

    public final boolean canCloseSettings() {
        String tag = SettingsFragment.class.getName();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // Returns true when no list fragment is attached; otherwise the fragment's handleBackPress
        // result decides whether the activity may finish.
        return fragment == null || ((SettingsFragment) fragment).handleBackPress();
    }

    public final boolean hasListFragment() {
        String tag = SettingsFragment.class.getName();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null;
    }

    public final void updateMenu(int state) {
        // Clearing first means at most one of the three menus is present at a time; a state other
        // than 12, 9 or 2 leaves the toolbar with no items.
        toolbar.getMenu().clear();
        if (state == 12) {
            toolbar.inflateMenu(R.menu.settings_personal_office_login);
            String authToken = AuthTokenStore.getLoginToken();
            MenuItem item = toolbar.getMenu().findItem(R.id.settings_title_personal_office_login);
            if (item != null) {
                // The login item is shown only while the stored login token is empty.
                item.setVisible(authToken.isEmpty());
            }
        } else if (state == 9) {
            toolbar.inflateMenu(R.menu.settings_feedback);
        } else if (state == 2) {
            toolbar.inflateMenu(R.menu.settings_typeface);
        }
    }

    public final void setToolbarTitle(String title) {
        if (title == null) {
            toolbar.setTitle("");
        } else {
            toolbar.setTitle(title);
        }
    }

    public void onEventMainThread(DoLoginSent DoLoginSent) {

        // The login item is enabled again either way; it is hidden after a successful login and
        // stays visible after a failure.
        MenuItem item = toolbar.getMenu().findItem(R.id.settings_title_personal_office_login);
        if (item != null) {
            item.setEnabled(true);
            item.setVisible(!DoLoginSent.isSuccessful());
        }
        if (DoLoginSent.isSuccessful()) {
            // the chat that asked for the sign-in shows its input on this answer
            setResult(RESULT_OK, new Intent().putExtra("result_code", true));
        }
    }

    public void onEventMainThread(DoLogoutSent DoLogoutSent) {

        // After a successful logout the login item is shown again; after a failure it is hidden.
        MenuItem item = toolbar.getMenu().findItem(R.id.settings_title_personal_office_login);
        if (item != null) {
            item.setEnabled(true);
            item.setVisible(DoLogoutSent.isSuccessful());
        }
    }

    public void onEventMainThread(final CloseSettings CloseSettings) {
        // The screen finishes only when canCloseSettings agrees, so the fragment can take the
        // close request for itself.
        if (canCloseSettings()) {
            finish();
        }
    }

    public void onEventMainThread(DoResetStyle DoResetStyle) {
        updateBarBg();
    }

    public void onEventMainThread(final ShowListSettingsFragment ShowListSettingsFragment) {
        showListFragments();
    }

    public void onEventMainThread(final SelectEditionFromSettings selectEditionFromSettingsTask) {
        // State 0 starts the switch. The overlay is shown, the fragment is told to suppress back,
        // and SelectEditionTask runs on its own named executor with this event as input. Any
        // non-zero state stops the overlay.
        if (selectEditionFromSettingsTask.getStateHsLoading() == 0) {
            progressView.setVisibility(View.VISIBLE);
            progressView.startAnimation();

            String tag = SettingsFragment.class.getName();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                ((SettingsFragment) fragment).setSuppressBack(true);
            }

            new SelectEditionTask(selectEditionFromSettingsTask).executeOnThreadCustomExecutor(SelectEditionTask.class.getSimpleName(), new Void[]{null});
        } else {
            progressView.stopAnimation();
            progressView.setVisibility(View.GONE);

            String tag = SettingsFragment.class.getName();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

            // State 2 applies the locale of the chosen edition and restarts from SplashActivity
            // with NEW_TASK and CLEAR_TOP via the app's main handler. Any other non-zero state
            // lets the fragment handle back again and asks it to reload the edition.
            if (selectEditionFromSettingsTask.getStateHsLoading() == 2) {
                LocaleUtils.applyLocale(this, selectEditionFromSettingsTask.getEditionValue());
                OpenActivityEvent activityIntent = new OpenActivityEvent.ActivityIntentBuilder(SplashActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .build();
                ReaderApp.getInstance().getMainHandler().post(activityIntent);
            } else if (fragment != null) {
                ((SettingsFragment) fragment).setSuppressBack(false);
                ((SettingsFragment) fragment).reloadEdition();
            }
        }
    }
}
