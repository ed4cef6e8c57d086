/*
 * Bottom menu bar that inflates three SwitchedButtons for search, favorites and settings. Each
 * button gets an "_on" icon, a plain icon and its own click listener, and all three start
 * unselected. setTheme stores the theme and picks the bar's background color.
 */
package ru.belrolia.reader4.ui.view;

import africa.sputniknews.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.SearchClickListener;
import com.FavoritesClickListener;
import com.SettingsClickListener;

public class BottomMenuPanelView extends LinearLayout {

    public SwitchedButton searchButton, favoriteButton, settingsButton;
    public int theme;

    public BottomMenuPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BottomMenuPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void setTheme(int theme) {
        this.theme = theme;
        // Only 1 selects the "_b_theme" color; 0 and any other value fall back to the "_w_theme"
        // color.
        if (theme == 1) {
            this.setBackgroundColor(getResources().getColor(R.color.menu_bottom_panel_background_b_theme));
        } else if (theme == 0) {
            this.setBackgroundColor(getResources().getColor(R.color.menu_bottom_panel_background_w_theme));
        } else {
            this.setBackgroundColor(getResources().getColor(R.color.menu_bottom_panel_background_w_theme));
        }
    }

    /**
     * Called from both constructors. The inflated layout must contain all three button ids, or the
     * calls below fail on null.
     */
    public final void initViews() {
        View.inflate(getContext(), R.layout.view_bottom_menu_panel, this);

        searchButton = (SwitchedButton) findViewById(R.id.switch_search_button);
        favoriteButton = (SwitchedButton) findViewById(R.id.switch_favorite_button);
        settingsButton = (SwitchedButton) findViewById(R.id.switch_settings_button);

        // Passes the "_on" drawable first and the plain drawable second, with a fresh listener
        // instance for each button.
        searchButton.setIcons(R.drawable.menu_icon_search_on, R.drawable.menu_icon_search, new SearchClickListener());
        favoriteButton.setIcons(R.drawable.menu_icon_fav_on, R.drawable.menu_icon_fav, new FavoritesClickListener());
        settingsButton.setIcons(R.drawable.menu_icon_settings_on, R.drawable.menu_icon_settings, new SettingsClickListener());

        // The initial state has no button selected.
        searchButton.showUnselected();
        favoriteButton.showUnselected();
        settingsButton.showUnselected();
    }
}
