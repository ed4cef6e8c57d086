/*
 * Handles a settings switch being toggled. It copies the new state onto the bound ItemData, saves
 * it through ApiEngineHelper, and in some cases posts a reset event, clears image caches or
 * restarts the activity. Feed rows are recognised by their description. All other rows are matched
 * by comparing the subtitle, ignoring case, with setting names read from string resources. setItem
 * must run before the switch fires, because onCheckedChanged reads item without a null check. In
 * every branch that saves a value, the put call is followed at once by the matching commit call.
 */
package com;

import africa.sputniknews.R;

import android.app.Activity;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.onesignal.OneSignal;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.event.settings.DoResetFeedsLists;
import ru.belrolia.reader4.event.settings.DoResetMain;
import ru.belrolia.reader4.event.settings.DoResetStyle;
import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;

public class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * These names are read from ReaderApp's resources once, when the class is initialised, so the
     * application instance must already exist the first time this class is touched.
     */
    public static final String blackSchemeSettingName = ReaderApp.getInstance().getResources().getString(R.string.setting_name_black_scheme);
    public static final String orderedMainSettingName = ReaderApp.getInstance().getResources().getString(R.string.setting_name_ordered_main_enabled);
    public static final String confirmExitSettingName = ReaderApp.getInstance().getResources().getString(R.string.setting_name_validation_exit);
    public static final String unreadNewsSettingName = ReaderApp.getInstance().getResources().getString(R.string.setting_name_unread_news);
    public static final String enableTurnSettingName = ReaderApp.getInstance().getResources().getString(R.string.settings_enable_turn);
    public static final String loadImagesSettingName = ReaderApp.getInstance().getResources().getString(R.string.setting_name_load_images);
    public static final String updateModeSettingName = ReaderApp.getInstance().getResources().getString(R.string.setting_name_update_mode);
    public static final String saturationSettingName = ReaderApp.getInstance().getResources().getString(R.string.setting_name_saturation);
    public static final String notificationsSettingName = ReaderApp.getInstance().getResources().getString(R.string.settings_notifications_title);
    public static final String vibrationSettingName = ReaderApp.getInstance().getResources().getString(R.string.settings_notifications_vibration);
    public static final String soundSettingName = ReaderApp.getInstance().getResources().getString(R.string.settings_notifications_sound);
    public static final String ledSettingName = ReaderApp.getInstance().getResources().getString(R.string.setting_name_notification_led);
    /**
     * This is the row whose enabled flag the listener mirrors and saves; it is public and is also
     * set by setItem.
     */
    public ItemData item;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Returns early when the item already holds the new state, so a setChecked call with the
        // stored value does not save again or post events.
        if (item.isEnabled() == isChecked) {
            return;
        }

        // The item is updated before the branches run, so every branch reads isEnabled() as the
        // new state.
        item.setEnabled(isChecked);
        // A row with an empty title falls through to the subtitle checks even when its description
        // is SHOW_FEED.
        if ("SHOW_FEED".equalsIgnoreCase(item.getDescription()) && !TextUtils.isEmpty(item.getTitle())) {
            // 1 = feed visible, 2 = feed hidden
            int vis = (item.isEnabled() ? 1 : 2);
            // The value is keyed by the feed title, so feeds with equal titles share one stored
            // value.
            ApiEngineHelper.getInstance().putIntValue(item.getTitle(), vis);
            ApiEngineHelper.getInstance().commitIntDutyValues();

            // The event is posted only after the commit, so the new visibility is already written
            // when it goes out.
            new DoResetFeedsLists().post();
        } else if (ReaderApp.getInstance().getResources().getString(R.string.setting_name_black_scheme)
                .equalsIgnoreCase(item.getSubtitle())) {
            // The dark scheme is saved twice, as int 1 or 0 here and as a boolean in core
            // preferences, and both writes must stay in step.
            ApiEngineHelper.getInstance().putIntValue("settings_theme", (item.isEnabled() ? 1 : 0));
            ApiEngineHelper.getInstance().commitIntDutyValues();
            // the new screens read the theme from the core preferences
            GlobalInjectionsKt.corePrefs().setDarkMode(item.isEnabled());
            // This uses a delay argument of 500, the same as the saturation branch; the
            // ordered-main reset uses 300.
            new DoResetStyle().postDelayed(500);
        } else if (orderedMainSettingName
                .equalsIgnoreCase(item.getSubtitle())) {
            // Main ordering is saved as int 1 or 0 and then triggers a main reset.
            ApiEngineHelper.getInstance().putIntValue("settings_ordered_main", (item.isEnabled() ? 1 : 0));
            ApiEngineHelper.getInstance().commitIntDutyValues();
            new DoResetMain().postDelayed(300);
        } else if (ReaderApp.getInstance().getResources().getString(R.string.setting_name_saturation)
                .equalsIgnoreCase(item.getSubtitle())) {
            ApiEngineHelper.getInstance().putBooleanValue("settings_image_saturation", item.isEnabled());
            ApiEngineHelper.getInstance().commitBooleanDutyValues();

            // The loader is paused while both caches are emptied and resumed afterwards, so images
            // are fetched again under the new saturation setting instead of being served from
            // cache.
            ImageLoader.getInstance().pause();
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().getDiskCache().clear();
            ImageLoader.getInstance().getMemoryCache().clear();
            ImageLoader.getInstance().resume();
            new DoResetStyle().postDelayed(500);
        } else if (ReaderApp.getInstance().getResources().getString(R.string.setting_name_load_images)
                .equalsIgnoreCase(item.getSubtitle())) {
            // Like the theme, this is written to both the ApiEngineHelper store and core
            // preferences.
            ApiEngineHelper.getInstance().putBooleanValue("settings_loading_image", item.isEnabled());
            ApiEngineHelper.getInstance().commitBooleanDutyValues();
            // the new screens read the setting from the core preferences
            GlobalInjectionsKt.corePrefs().setLoadingImage(item.isEnabled());
        } else if (ReaderApp.getInstance().getResources().getString(R.string.setting_name_update_mode)
                .equalsIgnoreCase(item.getSubtitle())) {
            ApiEngineHelper.getInstance().putBooleanValue("settings_auto_update", item.isEnabled());
            ApiEngineHelper.getInstance().commitBooleanDutyValues();
        } else if (ReaderApp.getInstance().getResources().getString(R.string.settings_notifications_title)
                .equalsIgnoreCase(item.getSubtitle())) {
            // If the permission request flag is still false, the code prompts through OneSignal
            // instead of saving, and the new state then lives only on item.
            if (!GlobalInjectionsKt.corePrefs().getNotificationPermissionRequestedFlag()) {
                OneSignal.promptForPushNotifications(true);
            } else {
                ApiEngineHelper.getInstance().putBooleanValue("settings_notification", item.isEnabled());
                ApiEngineHelper.getInstance().commitBooleanDutyValues();
            }
        } else if (vibrationSettingName
                .equalsIgnoreCase(item.getSubtitle())) {
            // Vibration, sound, LED, exit confirmation and unread news are plain toggles; each
            // saves a boolean under its own key and does nothing more.
            ApiEngineHelper.getInstance().putBooleanValue("settings_notification_vibr", item.isEnabled());
            ApiEngineHelper.getInstance().commitBooleanDutyValues();
        } else if (soundSettingName
                .equalsIgnoreCase(item.getSubtitle())) {
            ApiEngineHelper.getInstance().putBooleanValue("settings_notification_sound", item.isEnabled());
            ApiEngineHelper.getInstance().commitBooleanDutyValues();
        } else if (ledSettingName
                .equalsIgnoreCase(item.getSubtitle())) {
            ApiEngineHelper.getInstance().putBooleanValue("settings_notification_led", item.isEnabled());
            ApiEngineHelper.getInstance().commitBooleanDutyValues();
        } else if (confirmExitSettingName
                .equalsIgnoreCase(item.getSubtitle())) {
            ApiEngineHelper.getInstance().putBooleanValue("settings_confirmed_exit", item.isEnabled());
            ApiEngineHelper.getInstance().commitBooleanDutyValues();
        } else if (unreadNewsSettingName
                .equalsIgnoreCase(item.getSubtitle())) {
            ApiEngineHelper.getInstance().putBooleanValue("settings_unread_allowed", item.isEnabled());
            ApiEngineHelper.getInstance().commitBooleanDutyValues();
        } else if (enableTurnSettingName
                .equalsIgnoreCase(item.getSubtitle())) {
            ApiEngineHelper.getInstance().putBooleanValue("settings_enable_turn", item.isEnabled());
            ApiEngineHelper.getInstance().commitBooleanDutyValues();
            // After saving, the activity restarts; this cast throws ClassCastException unless the
            // button's context is a ContextWrapper whose base context is an Activity.
            ActivityRestarter.INSTANCE.restart((Activity) ((ContextWrapper) buttonView.getContext()).getBaseContext());
        }
    }

    /**
     * Replaces the bound row, so a reused listener follows the new item on its next toggle.
     */
    public void setItem(ItemData item) {
        this.item = item;
    }

}
