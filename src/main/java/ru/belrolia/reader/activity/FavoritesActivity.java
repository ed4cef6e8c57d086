/*
 * Shows the saved favourite articles in a FavoritesListFragment, reusing the settings screen
 * layout and its container. The fragment is not added directly: onResume posts a delayed
 * ShowListFavoritesFragment event through EventBus, and the handler adds the fragment only if the
 * activity is resumed. The toolbar's navigation button and the back key both end in finish, and
 * onPause commits ApiEngineHelper's duty values before pausing.
 */
package ru.belrolia.reader.activity;

import africa.sputniknews.R;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.greenrobot.event.EventBus;
import com.EventPostingClickListener;
import com.FavoritesListFragment;
import com.ThemeColors;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.event.favorite.CloseFavorites;
import ru.belrolia.reader4.event.favorite.ShowListFavoritesFragment;

public class FavoritesActivity extends BaseActivity {
    public Toolbar toolbar;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        View rootContainer = findViewById(R.id.root_settings_activity);

        // Read the current theme
        int currentAppTheme = ApiEngineHelper.getInstance()
                .getIntValue("settings_theme", 0);
        // The root takes the current theme's background; updateBarBg themes the toolbar separately
        // and reads the theme again.
        rootContainer.setBackgroundColor(ThemeColors.getBackgroundColor(this, currentAppTheme));

        toolbar = findViewById(R.id.toolbar);
        // setToolbarTitle replaces this settings title with the favourites title a few lines
        // below.
        toolbar.setTitle(R.string.settings_title);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Posts CloseFavorites, which onEventMainThread(CloseFavorites) handles by calling finish.
        toolbar.setNavigationOnClickListener(new EventPostingClickListener(CloseFavorites.class));
        setToolbarTitle(getResources().getString(R.string.favorites_title));
        updateBarBg();

        View progressBar = findViewById(R.id.activity_progress_view);
        // The progress view is hidden only when findViewById finds it in this layout.
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFavoritesListPresent()) {
            // The event is posted with a 100 ms delay. If isResumedState is false when the event
            // is handled, showListFragments does nothing and the next onResume posts again.
            new ShowListFavoritesFragment().postDelayed(100L);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        ApiEngineHelper.getInstance().commitDutyValues();
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return false;
    }

    public void onEventMainThread(ShowListFavoritesFragment event) {
        showListFragments();
    }

    public void onEventMainThread(CloseFavorites event) {
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public final void updateBarBg() {
        if (toolbar == null) {
            return;
        }
        int theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);

        toolbar.setBackgroundColor(ThemeColors.getToolbarColor(getApplicationContext(), theme));
        ThemeColors.applyStatusBarColor(this, theme);
    }


    public final boolean isFavoritesListPresent() {
        FavoritesListFragment settingsListFragment = (FavoritesListFragment) getSupportFragmentManager().findFragmentByTag(
                FavoritesListFragment.class.getName());
        return settingsListFragment != null;
    }

    public final void showListFragments() {
        // No transaction runs unless the activity is resumed, matching the guard on the comments
        // screen.
        if (!isResumedState()) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        FavoritesListFragment settingsListFragment = new FavoritesListFragment();
        // Tagged with the class name that isFavoritesListPresent looks up; replace keeps a single
        // list fragment in the container.
        ft.replace(R.id.container_settings, settingsListFragment, FavoritesListFragment.class.getName());
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
    }

    public final void setToolbarTitle(String title) {
        // A null title clears the toolbar text instead of passing null to setTitle.
        if (title == null) {
            toolbar.setTitle("");
        } else {
            toolbar.setTitle(title);
        }
    }
}
