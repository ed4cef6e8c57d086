/*
 * Builds and switches the screens of a settings page. One RecyclerView shows one of four item
 * lists (main, feeds, notifications, storage) through SettingsAdapter, and a FrameLayout hosts a
 * single custom view for every other screen. The populate methods fill the lists from stored
 * preferences, feed data and source-URL lookups. showScreen hands a list to the adapter or adds a
 * view to the container, and the back handling and the event handlers both call it. Events arrive
 * through EventBus while the fragment is registered, between onCreateView and onDestroyView. Most
 * handlers act only while the fragment is resumed, and the current screen number is kept in the
 * saved instance state.
 */
package com

import androidx.fragment.app.Fragment
import de.greenrobot.event.EventBus

import africa.sputniknews.R

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.browser.customtabs.CustomTabsIntent

import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.event.SubscriptionStateUpdatedEvent
import ru.belrolia.reader4.event.settings.DoResetStyle
import ru.belrolia.reader4.event.settings.DoShowAnotherSettingsScreen
import ru.belrolia.reader4.event.settings.DoUpdateAllData
import ru.belrolia.reader4.event.settings.DoUpdateDataManagement
import ru.belrolia.reader4.event.settings.DoUpdateNotifications
import ru.belrolia.reader4.event.settings.UpdateSettingsBar
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper
import ru.belrolia.reader5.util.DateTimeHelperKt
import ru.belrolia.riadata.settings.di.modules.corePrefs

class SettingsFragment: Fragment() {

    /**
     * Set in onCreateView; applyTheme dereferences it with !!, so theming must only run after the
     * view exists.
     */
    private var settingsList: RecyclerView? = null
    /**
     * The four lists are created and filled in onCreateView and are refilled in place (clear, then
     * populate) by the event handlers, so the adapter keeps receiving the same list objects.
     */
    private lateinit var mainItems: ArrayList<ItemData>
    private lateinit var notificationItems: ArrayList<ItemData>
    private lateinit var feedItems: ArrayList<ItemData>
    private lateinit var storageItems: ArrayList<ItemData>
    private var adapter: SettingsAdapter? = null
    /**
     * Holds one of the CONTENT_SCREEN_* numbers. showScreen assigns it before branching, so it is
     * what onSaveInstanceState stores and what handleBackPress checks.
     */
    private var currentScreen = 0
    /**
     * Hosts the view of non-list screens; it is hidden and emptied only by the main-screen
     * branches of showScreen.
     */
    private var contentContainer: FrameLayout? = null
    /**
     * Set to true only when a launch argument opened the fonts or feedback screen directly;
     * handleBackPress then leaves back handling to the caller.
     */
    private var openSubScreen = false
    /**
     * Set when the subscription state changes while the fragment is not resumed; onResume consumes
     * it and triggers a full rebuild.
     */
    private var needsRefresh = false
    /**
     * Created each time the edition screen is shown; reloadEdition does nothing while it is still
     * null.
     */
    private var editionView: EditionView? = null
    /**
     * When true, handleBackPress returns false at once without changing the screen.
     */
    private var suppressBack = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registering the same subscriber twice throws in EventBus, so the check keeps a recreated
        // view from failing; onDestroyView unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val rootView = inflater.inflate(R.layout.fragment_settings, container, false)

        contentContainer = rootView.findViewById(R.id.fragment_setting_content_container)
        // Starts hidden because the main list is the first thing shown; only showScreen makes it
        // visible.
        contentContainer?.visibility = View.GONE

        settingsList = rootView.findViewById(R.id.fragment_setting_list)
        settingsList?.setHasFixedSize(true)

        settingsList?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mainItems = ArrayList()
        feedItems = ArrayList()

        notificationItems = ArrayList()
        storageItems = ArrayList()

        // Feed items must be filled before the main items, because populateMainItems adds the
        // sections entry only when feedItems is non-empty.
        populateFeedItems(feedItems)
        populateMainItems(mainItems)
        populateNotificationItems(notificationItems)
        populateStorageItems(storageItems)

        adapter = SettingsAdapter(activity)
        currentScreen = DEFAULT_SCREEN
        settingsList?.adapter = adapter

        run {
            val args = arguments
            // A fonts argument wins over a feedback argument, and either one wins over the saved
            // screen; return@run skips the remaining checks.
            if (args != null && args.getBoolean("OPEN_FONTS_SETTINGS")) {
                currentScreen = CONTENT_SCREEN_FONTS
                openSubScreen = true
                return@run
            }

            val feedbackArgs = arguments
            if (feedbackArgs != null && feedbackArgs.getBoolean("OPEN_FEEDBACK_SETTINGS")) {
                currentScreen = CONTENT_SCREEN_FEEDBACK
                openSubScreen = true
                return@run
            }

            // Only reached when neither argument opened a screen; a missing key falls back to the
            // main screen.
            if (savedInstanceState != null)
                currentScreen = savedInstanceState.getInt(ARG_CUR_SCREEN, DEFAULT_SCREEN)
        }

        // Posting defers the first showScreen until after onCreateView returns and the view is
        // attached, so it runs with contentContainer and the adapter already in place. fromUser is
        // true, so the first display is tracked.
        rootView.post(Runnable { showScreen(currentScreen, true) })

        return rootView
    }

    override fun onDestroyView() {
        // Pairs with the registration in onCreateView; after this, no onEvent or onEventMainThread
        // handler here is called.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared before posting, so one pending subscription change causes only one
        // rebuild. The rebuild itself happens in the DoUpdateAllData handler.
        if (needsRefresh) {
            needsRefresh = false
            DoUpdateAllData().post()
        }

        // Runs on every resume, so a theme changed elsewhere is picked up when the user returns.
        applyTheme()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ARG_CUR_SCREEN, currentScreen)
    }

    fun applyTheme() {
        // The stored theme defaults to 0; the main list's dark-scheme switch is shown as on only
        // when this value is 1.
        val theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0)
        settingsList!!.setBackgroundColor(ThemeColors.getWhiteOrBlackGray(context, theme))
        adapter!!.setTheme(theme)
    }

    /**
     * Parameter names do not match the setters they feed: name goes to setTitle, action to
     * setDescription, title to setSubtitle, info to setUrl and hint to setImageUrl. Callers
     * therefore pass the visible text as title and secondary text as info, and the item type
     * decides how the adapter uses each field.
     */
    fun addItem(list: ArrayList<ItemData>, type: Int, name: String?, action: String?, title: String?, info: String?, hint: String?, value: Boolean = false) {
        val item = ItemData(type)
        item.setTitle(name)
        item.setDescription(action)
        item.setSubtitle(title)
        item.setUrl(info)
        item.setImageUrl(hint)
        item.setEnabled(value)
        list.add(item)
    }

    /**
     * The size argument becomes the item type of an otherwise empty item; in this fragment it is 5
     * or 6.
     */
    fun addSpacer(list: ArrayList<ItemData>, size: Int) {
        addItem(list, size, null, null, null, null, null, false)
    }

    fun populateMainItems(list: ArrayList<ItemData>) {
        val res = ReaderApp.getInstance().resources

        val name = AuthTokenStore.getProfileDisplayName()
        // With an empty display name, the plain description is used. Otherwise the logged-in text
        // is followed by a space and the name, giving "<logged text> <name>".
        val personalOfficeDescription = if (name.isEmpty())
            res.getString(R.string.settings_personal_office_desc)
        else
            res.getString(R.string.settings_personal_office_desc_logged) + " " + name

        addItem(list, 2, res.getString(R.string.settings_personal_office_title), null, res.getString(R.string.settings_personal_office_title), personalOfficeDescription, null)
        addSpacer(list, 6)
        addItem(list, 2, null, null, res.getString(R.string.settings_edition_title), null, null)
        addSpacer(list, 5)
        // With no customizable feeds, the sections entry and its spacer are left out, so the main
        // list gets shorter.
        if(feedItems != null && !feedItems.isEmpty()) {
            addItem(list, 2, null, "SHOW_FEED", res.getString(R.string.settings_sections_title), res.getString(R.string.setting_name_rubric_desc), null)
            addSpacer(list, 5)
        }
        // Type 0 items carry an on/off state. This one is on only when the stored int is exactly 1
        // (default 0), while the switches below read booleans with their own defaults.
        addItem(list, 0, null, null, res.getString(R.string.setting_name_ordered_main_enabled), res.getString(R.string.setting_name_ordered_main_enabled_desc), null, ApiEngineHelper.getInstance().getIntValue("settings_ordered_main", 0) == 1)
        addSpacer(list, 5)
        val textSizeTitle = res.getString(R.string.settings_text_size_title)
        addItem(list, 2, textSizeTitle, null, textSizeTitle, null, null)
        addSpacer(list, 5)
        addItem(list, 2, null, null, res.getString(R.string.settings_notifications_title), null, null)
        addSpacer(list, 6)

        addItem(list, 0, null, null, res.getString(R.string.setting_name_unread_news), null, null, ApiEngineHelper.getInstance().getBooleanValue("settings_unread_allowed", false))
        addSpacer(list, 6)
        addItem(list, 0, null, null, res.getString(R.string.setting_name_black_scheme), null, null, ApiEngineHelper.getInstance().getIntValue("settings_theme", 0) == 1)
        addSpacer(list, 5)
        addItem(list, 0, null, null, res.getString(R.string.setting_name_saturation), res.getString(R.string.setting_name_saturation_desc), null, ApiEngineHelper.getInstance().getBooleanValue("settings_image_saturation", false))
        addSpacer(list, 5)
        // Image loading and automatic updates default to on (true); the other boolean switches
        // default to off.
        addItem(list, 0, null, null, res.getString(R.string.setting_name_load_images), res.getString(R.string.setting_name_load_images_desc), null, ApiEngineHelper.getInstance().getBooleanValue("settings_loading_image", true))
        addSpacer(list, 6)
        addItem(list, 0, null, null, res.getString(R.string.setting_name_update_mode), res.getString(R.string.setting_name_update_mode_desc), null, ApiEngineHelper.getInstance().getBooleanValue("settings_auto_update", true))
        addSpacer(list, 5)
        addItem(list, 2, null, null, res.getString(R.string.settings_storage_title), res.getString(R.string.settings_storage_title_desc), null)
        addSpacer(list, 5)
        addItem(list, 0, null, null, res.getString(R.string.setting_name_validation_exit), null, null, ApiEngineHelper.getInstance().getBooleanValue("settings_confirmed_exit", false))
        addSpacer(list, 6)
        addItem(list, 2, null, null, res.getString(R.string.setting_feedback), null, null)

        addSpacer(list, 5)

        // GDPR items, shown only when their URL is configured
        if (!TextUtils.isEmpty(FeedRepository.getSourceUrl(380))) {
            addItem(list, 2, null, null, res.getString(R.string.settings_privacy_title), null, null)
        }
        if (!TextUtils.isEmpty(FeedRepository.getSourceUrl(390))) {
            addItem(list, 2, null, null, res.getString(R.string.gdpr_cookie_policy), null, null)
        }
        if (!TextUtils.isEmpty(FeedRepository.getSourceUrl(400))) {
            addItem(list, 2, null, null, res.getString(R.string.gdpr_feedback), null, null)
        }

        // The GDPR entries have no spacers between them. When at least one is present, a single
        // spacer follows the group, so with all three URLs set the list gets three entries and
        // then one spacer.
        if (!TextUtils.isEmpty(FeedRepository.getSourceUrl(380)) ||
            !TextUtils.isEmpty(FeedRepository.getSourceUrl(390)) ||
            !TextUtils.isEmpty(FeedRepository.getSourceUrl(400))) {
            addSpacer(list, 5)
        }

        addSpacer(list, 5)
        addItem(list, 2, null, null, res.getString(R.string.settings_agreement_title), null,null)

        addSpacer(list, 5)
        addItem(list, 2, null, null, res.getString(R.string.setting_ria_install), null, null)

        addSpacer(list, 5)

        val appVersionName = ApiEngineHelper.getInstance().getAppVersionName()
        // The app version string goes into the image URL field through the hint parameter, so the
        // adapter can show it on the about entry.
        addItem(list, 2, null, null, res.getString(R.string.settings_about_title), null, appVersionName)

        addSpacer(list, 5)
    }

    fun populateStorageItems(list: ArrayList<ItemData>) {
        val res = ReaderApp.getInstance().resources
        // Both cache sizes are measured when this method runs, so the displayed values change only
        // when the storage list is rebuilt, as DoUpdateDataManagement does.
        addItem(list, 2, null, null, res.getString(R.string.setting_name_clear_cache), null, ImageLoaderHelper.getInstance().humanSizeDiskCache)
        addSpacer(list, 5)
        addItem(list, 2, null, null, res.getString(R.string.setting_name_clear_article_cache), res.getString(R.string.setting_name_clear_article_cache_desc),
                FileSizeFormatter.formatFileSize(ApiEngineHelper.getInstance().getArticlesSize(ReaderApp.getInstance()), false))
        addSpacer(list, 5)
        addItem(list, 2, null, null, res.getString(R.string.setting_name_reset), null, null)
        addSpacer(list, 5)
    }

    fun populateNotificationItems(list: ArrayList<ItemData>) {
        val res = ReaderApp.getInstance().resources
        // Each notification switch without a stored value starts from the device-level push
        // setting. For example, with push disabled and nothing stored, all four switches show as
        // off.
        val systemNotifyEnabled = corePrefs().isPushNotificationsEnabled
        addItem(list, 0, null, null, res.getString(R.string.settings_notifications_title), null, null, ApiEngineHelper.getInstance().getBooleanValue("settings_notification", systemNotifyEnabled))
        addSpacer(list, 6)
        addItem(list, 0, null, null, res.getString(R.string.settings_notifications_vibration), null, null, ApiEngineHelper.getInstance().getBooleanValue("settings_notification_vibr", systemNotifyEnabled))
        addSpacer(list, 5)
        addItem(list, 0, null, null, res.getString(R.string.settings_notifications_sound), null, null, ApiEngineHelper.getInstance().getBooleanValue("settings_notification_sound", systemNotifyEnabled))
        addSpacer(list, 5)
        addItem(list, 0, null, null, res.getString(R.string.setting_name_notification_led), res.getString(R.string.setting_name_notification_led_desc), null, ApiEngineHelper.getInstance().getBooleanValue("settings_notification_led", systemNotifyEnabled))
        addSpacer(list, 6)

        // Type 4 is used only here, for the silent-mode row that sits above the start and stop
        // times.
        addItem(list, 4, null, null, res.getString(R.string.settings_notifications_silent_mode), null, null)
        addSpacer(list, 5)
        // When no silent start is stored, 0 is passed, so getTimeSilentPush falls back to its default
        // hour, 22 here. The stop time below falls back to 8.
        var time = DateTimeHelperKt.getTimeSilentPush(ApiEngineHelper.getInstance().getLongValue("settings_notification_silent_start", 0L), 22)
        // getPushTime formats the computed time for display in the item's image URL field, the
        // same field the cache sizes use.
        addItem(list, 2, null, null, res.getString(R.string.setting_name_notification_silent_start_mode), null, DateTimeHelperKt.getPushTime(time))
        addSpacer(list, 5)
        time = DateTimeHelperKt.getTimeSilentPush(ApiEngineHelper.getInstance().getLongValue("settings_notification_silent_stop", 0L), 8)
        addItem(list, 2, null, null, res.getString(R.string.setting_name_notification_silent_end_mode), null, DateTimeHelperKt.getPushTime(time))
        addSpacer(list, 5)
    }

    fun populateFeedItems(list: ArrayList<ItemData>) {
        val feeds = FeedRepository.getCustomizableFeeds()
        // An empty feed list leaves feedItems empty, which also hides the sections entry on the
        // main screen.
        if (feeds.isEmpty()) return

        for (feed in feeds) {
            // Null entries and feeds without an id or title are skipped, because the id builds the
            // preference key and the title is the visible label.
            if (feed == null || TextUtils.isEmpty(feed.id) || TextUtils.isEmpty(feed.title)) continue

            val feedTitle = feed.title
            val feedKey = "settings_feed_enabled_" + feed.id
            val feedState = ApiEngineHelper.getInstance().getIntValue(feedKey, 0)
            // 0 = never set (follow the feed's default), 2 = switched off
            val feedEnabled = if (feedState == 0) !feed.isOptional else 2 != feedState

            // The preference key is stored as the item title and "SHOW_FEED" as its description,
            // so the adapter can tell feed switches apart and know which key to write.
            addItem(list, 0, feedKey, "SHOW_FEED", feedTitle, null, null, feedEnabled)
            addSpacer(list, 5)
        }
    }

    /**
     * Returning true leaves back handling to the caller; this happens when the page was opened
     * directly into a sub-screen or is already on the main screen. From any other screen, it goes
     * back to the main list without analytics and returns false.
     */
    fun handleBackPress(): Boolean {
        if (suppressBack) return false
        if (openSubScreen || currentScreen == 0) {
            return true
        }
        showScreen(0, false)
        return false
    }

    fun reloadEdition() {
        // Only has an effect after the edition screen has been shown at least once.
        editionView?.restoreSelectedEdition()
    }

    fun setSuppressBack(suppress: Boolean) {
        suppressBack = suppress
    }

    /**
     * fromUser controls only analytics: screen views are tracked only when it is true. The
     * privacy, edition, impressum, personal-office, GDPR and launch branches never track.
     */
    fun showScreen(screen: Int, fromUser: Boolean) {
        currentScreen = screen
        when (screen) {
            CONTENT_SCREEN_NOTIFICATION -> {
                postSettingsBarUpdate(screen, resources.getString(R.string.settings_notifications_title))
                // List screens only swap the adapter data and do not touch contentContainer; the
                // main-screen branches hide it again.
                adapter!!.setData(notificationItems)
                if (fromUser) {
                    val analyticsEvent = AnalyticsEvent.Builder().setScreen("Settings::Notification").build()
                    AnalyticsTracker.getInstance().trackEvent(ReaderApp.getInstance(), "ScreenView", analyticsEvent)
                }
            }

            CONTENT_SCREEN_RUBRICS -> {
                postSettingsBarUpdate(screen, resources.getString(R.string.settings_sections_title))
                adapter!!.setData(feedItems)
                if (fromUser) {
                    val analyticsEvent = AnalyticsEvent.Builder().setScreen("Settings::Feeds").build()
                    AnalyticsTracker.getInstance().trackEvent(ReaderApp.getInstance(), "ScreenView", analyticsEvent)
                }
            }

            CONTENT_SCREEN_FONTS -> {
                contentContainer!!.visibility = View.VISIBLE
                postSettingsBarUpdate(screen, resources.getString(R.string.settings_text_size_title))
                // View screens make the container visible and add a new view. The container is
                // cleared only by the main-screen branches, which run when back returns to the
                // main list.
                contentContainer!!.addView(TypefaceSettingsView(context))
                if (fromUser) {
                    val analyticsEvent = AnalyticsEvent.Builder().setScreen("Settings::FontSize").build()
                    AnalyticsTracker.getInstance().trackEvent(ReaderApp.getInstance(), "ScreenView", analyticsEvent)
                }
            }

            CONTENT_SCREEN_DATA_MANAGEMENT -> {
                postSettingsBarUpdate(screen, resources.getString(R.string.settings_storage_title))
                adapter!!.setData(storageItems)
                if (fromUser) {
                    val analyticsEvent = AnalyticsEvent.Builder().setScreen("Settings::Data").build()
                    AnalyticsTracker.getInstance().trackEvent(ReaderApp.getInstance(), "ScreenView", analyticsEvent)
                }
            }

            CONTENT_SCREEN_APPLE_EULA -> {
                contentContainer!!.visibility = View.VISIBLE
                postSettingsBarUpdate(screen, resources.getString(R.string.settings_agreement_title))
                val webContentView = WebContentView(context)
                webContentView.setSource(80)
                contentContainer!!.addView(webContentView)
                if (fromUser) {
                    val analyticsEvent = AnalyticsEvent.Builder().setScreen("Settings::Terms").build()
                    AnalyticsTracker.getInstance().trackEvent(ReaderApp.getInstance(), "ScreenView", analyticsEvent)
                }
            }

            CONTENT_SCREEN_ABOUT -> {
                contentContainer!!.visibility = View.VISIBLE
                postSettingsBarUpdate(screen, resources.getString(R.string.settings_about_title))
                contentContainer!!.addView(AboutView(context))
                if (fromUser) {
                    val analyticsEvent = AnalyticsEvent.Builder().setScreen("Settings::About").build()
                    AnalyticsTracker.getInstance().trackEvent(ReaderApp.getInstance(), "ScreenView", analyticsEvent)
                }
            }

            CONTENT_SCREEN_PRIVACY -> {
                contentContainer!!.visibility = View.VISIBLE
                postSettingsBarUpdate(screen, resources.getString(R.string.settings_privacy_title))
                val webContentView = WebContentView(context)
                webContentView.setSource(90)
                contentContainer!!.addView(webContentView)
            }

            CONTENT_SCREEN_FEEDBACK -> {
                contentContainer!!.visibility = View.VISIBLE
                postSettingsBarUpdate(screen, resources.getString(R.string.setting_feedback))
                contentContainer!!.addView(FeedbackView(context))
                if (fromUser) {
                    val analyticsEvent = AnalyticsEvent.Builder().setScreen("Settings::Feedback").build()
                    AnalyticsTracker.getInstance().trackEvent(ReaderApp.getInstance(), "ScreenView", analyticsEvent)
                }
            }

            CONTENT_SCREEN_EDITION -> {
                contentContainer!!.visibility = View.VISIBLE
                postSettingsBarUpdate(screen, resources.getString(R.string.settings_edition_title))
                editionView = EditionView(requireContext())
                editionView!!.setTypeLaunch(1)
                contentContainer!!.addView(editionView)
            }

            CONTENT_SCREEN_IMPRESSUM -> {
                contentContainer!!.visibility = View.VISIBLE
                postSettingsBarUpdate(screen, resources.getString(R.string.settings_impressum_title))
                val impressumWebView = WebContentView(context)
                impressumWebView.setSource(170)
                contentContainer!!.addView(impressumWebView)
            }

            CONTENT_SCREEN_PERSONAL_OFFICE -> {
                contentContainer!!.visibility = View.VISIBLE
                postSettingsBarUpdate(screen, resources.getString(R.string.settings_personal_office_title))
                val personalOfficeView = PersonalOfficeView(context, activity)
                contentContainer!!.addView(personalOfficeView)
            }

            CONTENT_SCREEN_GDPR_FEEDBACK -> {
                val feedbackUrl = FeedRepository.getSourceUrl(400)
                // With no configured URL, the method returns here, and currentScreen already holds
                // this screen number.
                if (feedbackUrl.isEmpty()) return
                try {
                    val customTabLauncher = CustomTabsIntent.Builder().build()
                    // The page opens in a Custom Tab. If launching fails, the catch block shows
                    // the same source id in an in-app WebContentView.
                    customTabLauncher.launchUrl(contentContainer!!.context, Uri.parse(feedbackUrl))
                } catch (e: Exception) {
                    // No browser could open the link, show it in-app instead
                    contentContainer!!.visibility = View.VISIBLE
                    postSettingsBarUpdate(screen, resources.getString(R.string.gdpr_feedback))
                    val gdprWebView = WebContentView(context)
                    gdprWebView.setSource(400)
                    contentContainer!!.addView(gdprWebView)
                }
            }

            CONTENT_SCREEN_GDPR_COOKIE -> {
                val cookieUrl = FeedRepository.getSourceUrl(390)
                // Same flow as the feedback branch above, using source id 390 for both the URL
                // check and the in-app fallback.
                if (cookieUrl.isEmpty()) return
                try {
                    val customTabLauncher = CustomTabsIntent.Builder().build()
                    customTabLauncher.launchUrl(contentContainer!!.context, Uri.parse(cookieUrl))
                } catch (e: Exception) {
                    contentContainer!!.visibility = View.VISIBLE
                    postSettingsBarUpdate(screen, resources.getString(R.string.gdpr_cookie_policy))
                    val gdprWebView = WebContentView(context)
                    gdprWebView.setSource(390)
                    contentContainer!!.addView(gdprWebView)
                }
            }

            CONTENT_SCREEN_GDPR_PRIVACY -> {
                FeedRepository.getSourceUrl(380)
                contentContainer!!.visibility = View.VISIBLE
                postSettingsBarUpdate(screen, resources.getString(R.string.settings_privacy_title))
                val gdprWebView = WebContentView(context)
                gdprWebView.setSource(90)
                contentContainer!!.addView(gdprWebView)
            }

            CONTENT_SCREEN_COMMON -> {
                // Rebuilds the main list each time it is shown, so preference values changed on
                // other screens, such as the theme switch or the logged-in name, show up when
                // returning.
                contentContainer!!.removeAllViews()
                contentContainer!!.visibility = View.GONE
                mainItems.clear()
                populateMainItems(mainItems)
                adapter!!.setData(mainItems)
                postSettingsBarUpdate(screen, resources.getString(R.string.settings_title))
                if (fromUser) {
                    val analyticsEvent = AnalyticsEvent.Builder().setScreen("Settings").build()
                    AnalyticsTracker.getInstance().trackEvent(ReaderApp.getInstance(), "ScreenView", analyticsEvent)
                }
            }

            CONTENT_SCREEN_PIA -> {
                // Hands off to another app by package name; the current list and container stay as
                // they are. Nothing happens if the fragment has no context.
                context?.let { AppLauncher.launchApp(it, PIA_PACKAGE_NAME) }
            }

            else -> {
                // Any screen number not listed above, such as 16, renders the same main list as
                // CONTENT_SCREEN_COMMON, while currentScreen keeps that number.
                contentContainer!!.removeAllViews()
                contentContainer!!.visibility = View.GONE
                mainItems.clear()
                populateMainItems(mainItems)
                adapter!!.setData(mainItems)
                postSettingsBarUpdate(screen, resources.getString(R.string.settings_title))
                if (fromUser) {
                    val analyticsEvent = AnalyticsEvent.Builder().setScreen("Settings").build()
                    AnalyticsTracker.getInstance().trackEvent(ReaderApp.getInstance(), "ScreenView", analyticsEvent)
                }
            }
        }
    }

    fun postSettingsBarUpdate(type: Int, text: String) {
        // The screen number and title go out as an event, so whoever draws the settings bar can
        // follow screen changes made here.
        UpdateSettingsBar(type, text).post()
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread, so the list rebuilds never race
     * with the adapter.
     */
    fun onEventMainThread(event: DoUpdateAllData) {
        // Ignored while the fragment is not resumed; SubscriptionStateUpdatedEvent is the only
        // event that remembers a missed refresh.
        if (!isResumed) return
        mainItems.clear()
        notificationItems.clear()
        storageItems.clear()
        feedItems.clear()

        // Same order as in onCreateView: feeds first, so the main list knows whether to show the
        // sections entry.
        populateFeedItems(feedItems)
        populateMainItems(mainItems)
        populateNotificationItems(notificationItems)
        populateStorageItems(storageItems)

        // Always lands on the main screen, whichever screen was open, and then posts DoResetStyle
        // so the theme is reapplied.
        showScreen(CONTENT_SCREEN_COMMON, true)
        DoResetStyle().post()
    }

    fun onEventMainThread(event: DoUpdateDataManagement) {
        if (!isResumed) return
        storageItems.clear()
        populateStorageItems(storageItems)
        // Only the storage list is rebuilt so the new cache sizes show; fromUser is false, so the
        // refresh is not tracked as a screen view.
        showScreen(CONTENT_SCREEN_DATA_MANAGEMENT, false)
    }

    fun onEventMainThread(event: DoUpdateNotifications) {
        if (!isResumed) return
        notificationItems.clear()
        populateNotificationItems(notificationItems)
        showScreen(CONTENT_SCREEN_NOTIFICATION, false)
    }

    fun onEventMainThread(event: DoResetStyle) {
        if (!isResumed) return
        // Guards applyTheme, which dereferences the adapter with !!.
        if (adapter == null) return
        applyTheme()
    }

    fun onEventMainThread(event: SubscriptionStateUpdatedEvent) {
        if (!isResumed) {
            needsRefresh = true
        } else {
            // Calls the handler directly instead of posting, so the rebuild happens at once while
            // resumed.
            onEventMainThread(DoUpdateAllData())
        }
    }

    /**
     * onEvent is delivered on the posting thread, unlike the main-thread handlers above, and the
     * screen number comes from the event. fromUser is true, so the switch is tracked.
     */
    fun onEvent(event: DoShowAnotherSettingsScreen) {
        if (!isResumed) return
        showScreen(event.getTypeScreenSettings(), true)
    }

    companion object {
        // Differentiate various settings screen
        private const val CONTENT_SCREEN_COMMON = 0
        private const val CONTENT_SCREEN_NOTIFICATION = 3
        private const val CONTENT_SCREEN_DATA_MANAGEMENT = 4
        private const val CONTENT_SCREEN_ABOUT = 7
        private const val CONTENT_SCREEN_PRIVACY = 8
        private const val CONTENT_SCREEN_APPLE_EULA = 5
        /**
         * Used both as the initial screen and as the fallback when restoring from a saved state
         * that lacks ARG_CUR_SCREEN.
         */
        private val DEFAULT_SCREEN = CONTENT_SCREEN_COMMON
        /**
         * Bundle key under which onSaveInstanceState stores currentScreen and onCreateView reads
         * it back.
         */
        private const val ARG_CUR_SCREEN = "current_screen"
        private const val CONTENT_SCREEN_FONTS = 2
        private const val CONTENT_SCREEN_RUBRICS = 1
        private const val CONTENT_SCREEN_FEEDBACK = 9
        private const val CONTENT_SCREEN_EDITION = 10
        private const val CONTENT_SCREEN_IMPRESSUM = 11
        private const val CONTENT_SCREEN_PERSONAL_OFFICE = 12
        private const val CONTENT_SCREEN_GDPR_FEEDBACK = 13
        private const val CONTENT_SCREEN_GDPR_COOKIE = 14
        private const val CONTENT_SCREEN_GDPR_PRIVACY = 15
        private const val CONTENT_SCREEN_PIA = 6
        /**
         * Package name passed to AppLauncher by the CONTENT_SCREEN_PIA branch.
         */
        private const val PIA_PACKAGE_NAME = "ru.ria.ria"
    }

}
