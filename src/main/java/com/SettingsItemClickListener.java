/*
 * Routes clicks on settings rows. Each row's tag carries an ItemData whose subtitle, or title for
 * the text-size row, is compared case-insensitively against localized resource strings. The first
 * match either posts a DoShowAnotherSettingsScreen event with a screen code, resets stored
 * settings, clears caches, or opens a time picker for the silent-notification window. Matching is
 * an ordered chain, so if two resources share the same text, the earlier branch wins. The reset
 * and cache branches post refresh events once their work is done.
 */
package com;

import ru.belrolia.reader5.util.DateTimeHelperKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import africa.sputniknews.R;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.event.settings.DoShowAnotherSettingsScreen;
import ru.belrolia.reader4.event.settings.DoUpdateAllData;
import ru.belrolia.reader4.event.settings.DoUpdateDataManagement;

public final class SettingsItemClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {

        if (null == view) {
            return;
        }

        Object tag = view.getTag();

        // Clicks on views whose tag is not an ItemData do nothing.
        if (null != tag && tag instanceof ItemData) {

            Resources res = view.getContext().getResources();
            // Fetched up front and checked for null; it is only compared late in the chain, after
            // the other feedback strings.
            String feedbackStr = res.getString(R.string.gdpr_feedback);
            Intrinsics.checkNotNullExpressionValue(feedbackStr, "res.getString(R.string.gdpr_feedback)");

            String setting_text_size = res.getString(R.string.settings_text_size_title);
            ItemData itemData = (ItemData) tag;
            // Only this branch compares against the row title; every other branch compares the
            // subtitle.
            if (StringsKt.equals(setting_text_size, itemData.getTitle(), true)) {
                new DoShowAnotherSettingsScreen(2).post();

            } else if (StringsKt.equals(res.getString(R.string.settings_personal_office_title), itemData.getSubtitle(), true)) {
                new DoShowAnotherSettingsScreen(12).post();

            } else if (StringsKt.equals(res.getString(R.string.settings_notifications_title), itemData.getSubtitle(), true)) {
                new DoShowAnotherSettingsScreen(3).post();

            } else if (StringsKt.equals(res.getString(R.string.settings_about_title), itemData.getSubtitle(), true)) {
                new DoShowAnotherSettingsScreen(7).post();

            } else if (StringsKt.equals(res.getString(R.string.setting_feedback), itemData.getSubtitle(), true)) {
                // Both setting_feedback here and settings_feedback further down lead to screen 9,
                // while gdpr_feedback leads to 13.
                new DoShowAnotherSettingsScreen(9).post();

            } else if (StringsKt.equals(res.getString(R.string.settings_agreement_title), itemData.getSubtitle(), true)) {
                new DoShowAnotherSettingsScreen(5).post();

            } else if (StringsKt.equals(res.getString(R.string.settings_privacy_title), itemData.getSubtitle(), true)) {
                // The privacy row picks its screen from the description: exactly "gdpr" gives 8,
                // and any other value, including null, gives 15.
                if (Intrinsics.areEqual(itemData.getDescription(), "gdpr")) {
                    new DoShowAnotherSettingsScreen(8).post();
                } else {
                    new DoShowAnotherSettingsScreen(15).post();
                }

            } else if (StringsKt.equals(res.getString(R.string.settings_feedback), itemData.getSubtitle(), true)) {
                new DoShowAnotherSettingsScreen(9).post();

            } else if (StringsKt.equals(res.getString(R.string.gdpr_cookie_policy), itemData.getSubtitle(), true)) {
                new DoShowAnotherSettingsScreen(14).post();

            } else if (StringsKt.equals(feedbackStr, itemData.getSubtitle(), true)) {
                new DoShowAnotherSettingsScreen(13).post();

            } else if (StringsKt.equals(res.getString(R.string.settings_impressum_title), itemData.getSubtitle(), true)) {
                new DoShowAnotherSettingsScreen(11).post();

            } else if (StringsKt.equals(res.getString(R.string.settings_edition_title), itemData.getSubtitle(), true)) {
                new DoShowAnotherSettingsScreen(10).post();

            } else if (StringsKt.equals(res.getString(R.string.setting_ria_install), itemData.getSubtitle(), true)) {
                new DoShowAnotherSettingsScreen(6).post();

            } else if (StringsKt.equals(res.getString(R.string.settings_sections_title), itemData.getSubtitle(), true)) {
                new DoShowAnotherSettingsScreen(1).post();

            } else if (StringsKt.equals(res.getString(R.string.settings_storage_title), itemData.getSubtitle(), true)) {
                new DoShowAnotherSettingsScreen(4).post();

            } else if (StringsKt.equals(res.getString(R.string.setting_name_reset), itemData.getSubtitle(), true)) {

                // Reset removes the stored theme, font size, ordering, exit, image, notification
                // and auto-update keys, so later reads fall back to each getter's default.
                ApiEngineHelper helper = ApiEngineHelper.getInstance();
                helper.removeIntValue("settings_theme");
                helper.removeIntValue("settings_font_size");
                helper.removeIntValue("settings_ordered_main");
                helper.removeBooleanValue("settings_confirmed_exit");
                helper.removeBooleanValue("settings_loading_image");
                helper.removeBooleanValue("settings_image_saturation");
                helper.removeBooleanValue("settings_notification");
                helper.removeBooleanValue("settings_notification_vibr");
                helper.removeBooleanValue("settings_notification_sound");

                helper.removeBooleanValue("settings_notification_led");
                helper.removeLongValue("settings_notification_silent_start");
                helper.removeLongValue("settings_notification_silent_stop");
                helper.removeBooleanValue("settings_auto_update");

                // Per-feed enable flags are keyed as settings_feed_enabled_ plus the feed id; null
                // feeds and empty ids are skipped.
                ArrayList<Feed> feedsList = FeedRepository.getCustomizableFeeds();
                Intrinsics.checkNotNullExpressionValue(feedsList, "getAllCustomizableFeeds()");
                // With no customizable feeds the method returns here, so DoUpdateAllData is not
                // posted even though the general keys were already removed.
                if (feedsList.isEmpty()) {
                    return;
                }
                for (Feed feed : feedsList) {
                    if (null != feed) {
                        if (!TextUtils.isEmpty(feed.getId())) {
                            String settingFeedEnabled = "settings_feed_enabled_" + feed.getId();
                            ApiEngineHelper.getInstance().removeIntValue(settingFeedEnabled);
                        }

                    }
                }
                // Posted only after every key has been removed, so reloads see the reset state.
                new DoUpdateAllData().post();
            } else if (StringsKt.equals(res.getString(R.string.setting_name_clear_cache), itemData.getSubtitle(), true)) {

                // clear cache
                ImageLoader.getInstance().pause();
                // Loading stays paused while the disk and memory caches are cleared, both through
                // the loader and through the cache objects, and is resumed afterwards.
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().getDiskCache().clear();
                ImageLoader.getInstance().getMemoryCache().clear();
                ImageLoader.getInstance().resume();

                new DoUpdateDataManagement().post();

            } else if (StringsKt.equals(res.getString(R.string.setting_name_clear_article_cache), itemData.getSubtitle(), true)) {

                ApiEngineHelper.getInstance().clearArticlesCache(ReaderApp.getInstance());
                new DoUpdateDataManagement().post();

            } else if (StringsKt.equals(res.getString(R.string.setting_name_notification_silent_start_mode), itemData.getSubtitle(), true)) {

                // The start of the silent window defaults to hour 22 and the end to hour 8; each
                // picker writes back to its own key.
                showSilentTimePicker(view.getContext(), "settings_notification_silent_start", 22);

            } else if (StringsKt.equals(res.getString(R.string.setting_name_notification_silent_end_mode), itemData.getSubtitle(), true)) {

                showSilentTimePicker(view.getContext(), "settings_notification_silent_stop", 8);
            }
        }
    }

    /**
     * Shows a 24-hour time picker preset from the long stored under the given key, read as 0 when
     * unset. That value and defaultHour are converted by getTimeSilentPush, and the key and
     * calendar are handed to TimePickerListener.
     */
    public final void showSilentTimePicker(final Context context, final String storagePropName, int defaultHour) {
        long time = ApiEngineHelper.getInstance().getLongValue(storagePropName, 0L);
        GregorianCalendar c = DateTimeHelperKt.getTimeSilentPush(time, defaultHour);

        // Theme value 1 selects the dark dialog style; any other stored value, or the default 0,
        // selects the light style.
        boolean isDarkTheme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0) == 1;
        Context contextThemeWrapper = new ContextThemeWrapper(context,
                isDarkTheme ? com.onesignal.R.style.Base_AlertDialog_AppCompat
                        : com.onesignal.R.style.Base_Theme_AppCompat_Light);
        TimePickerDialog picker = new TimePickerDialog(contextThemeWrapper, new TimePickerListener(storagePropName, c),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);

        // The title is chosen by key: the stop key gets the end-mode title, and any other key gets
        // the start-mode title.
        if (StringsKt.equals("settings_notification_silent_stop", storagePropName, true))
            picker.setTitle(R.string.setting_name_notification_silent_end_mode);
        else
            picker.setTitle(R.string.setting_name_notification_silent_start_mode);

        picker.show();
    }
}
