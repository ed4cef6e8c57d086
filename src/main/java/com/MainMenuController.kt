/*
 * Wires the navigation drawer of the host activity: the toggle, the menu list backed by a
 * FlexibleAdapter, the header background, the bottom panel and a radio play/pause button. init()
 * must run once the views exist and before the other methods, because most of them dereference
 * views it looks up. The radio button starts or stops SoundExoPlayerService with the stream URL
 * from FeedRepository source 60. The locally tracked on/off state is then corrected by
 * ServiceStatusAnswer events. While registered on the default EventBus, the controller reloads the
 * menu on reset and update events and follows tab selection. unregisterEventBus() balances that
 * registration.
 */
package com

import de.greenrobot.event.EventBus
import eu.davidea.flexibleadapter.items.IFlexible

import africa.sputniknews.R
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.onesignal.OneSignal
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.event.HsUpdated
import ru.belrolia.reader4.event.feed.SelectedNewsTab
import ru.belrolia.reader4.event.settings.DoResetFeedsLists
import ru.belrolia.reader4.event.settings.DoResetMain
import ru.belrolia.reader4.event.sound_player.ServiceStatusAnswer
import ru.belrolia.reader4.service.SoundExoPlayerService
import ru.belrolia.reader4.ui.view.BottomMenuPanelView
import ru.belrolia.riadata.core.permissionHelper.PermissionUtilsKt.hasNotificationPermission

/**
 * Only reads isRadionON from the saved state at construction. All view lookup is deferred to
 * init().
 */
class MainMenuController(
        internal val mCtx: Activity,
        private val mToolbar: Toolbar,
        savedInstanceState: Bundle?) {

    private var drawerLayout: DrawerLayout? = null
    private var drawerToggle: ActionBarDrawerToggle? = null
    private var menuList: RecyclerView? = null
    private var headerBackgroundLayout: LinearLayout? = null
    private var headerBackground: ImageView? = null
    private var radioFab: FloatingActionButton? = null
    private var radioText: TextView? = null

    private var menuAdapter: MenuAdapter?=null

    private var bottomPanel: BottomMenuPanelView? = null

    /**
     * Stays -1 until setTheme is called. updateHeaderBackground treats every value other than 1,
     * including -1, as the light theme.
     */
    private var themeMode = -1

    /**
     * Whether the radio is believed to be playing. It is restored from the saved state, flipped
     * optimistically on tap, then overwritten by service status events.
     */
    private var isRadionON = false

    init {
        if (savedInstanceState != null) {
            isRadionON = savedInstanceState.getBoolean(IS_RADIO_ON)
        }
    }

    /**
     * Must run after the activity's content view is set. lockDrawer, closeDrawer, selectFeed,
     * updateDrawerArrow and updateHeaderBackground all rely on fields assigned here.
     */
    fun init() {
        drawerLayout = mCtx.findViewById(R.id.drawer_layout)
        drawerToggle = ActionBarDrawerToggle(mCtx, drawerLayout, mToolbar!!, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        // drawerToggle has to be assigned first, since updateDrawerArrow dereferences it.
        updateDrawerArrow()
        if (drawerLayout != null) {
            drawerLayout!!.addDrawerListener(drawerToggle!!)
            drawerLayout!!.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {})
        }
        drawerToggle!!.syncState()

        headerBackground = mCtx.findViewById(R.id.nav_header_bg_imageView)
        headerBackgroundLayout = mCtx.findViewById(R.id.nav_header_bg_layout)

        menuAdapter = MenuAdapter(ArrayList(), null)
        // FlexibleAdapter sets up swipe and drag only once it is attached to its list
        menuList = mCtx.findViewById(R.id.listView_mainmenu)
        if (menuList != null) {
            menuList!!.setLayoutManager(LinearLayoutManager(mCtx))
            menuList!!.setAdapter(menuAdapter)
            menuList!!.setHasFixedSize(true)
        }
        menuAdapter!!.setSwipeEnabled(false)
        menuAdapter!!.setHandleDragEnabled(false)
        menuAdapter!!.setStickyHeaders(true)
        menuAdapter!!.setLongPressDragEnabled(false)
        menuAdapter!!.setAnimateChangesWithDiffUtil(false)
        menuAdapter!!.setDisplayHeadersAtStartUp(false)
        menuAdapter!!.setAutoScrollOnExpand(false)

        // The guard lets init be called again without registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        bottomPanel = mCtx.findViewById(R.id.bottom_panel_main_menu)
        if (menuAdapter != null) {
            menuAdapter!!.setAnimationOnForwardScrolling(false)
            menuAdapter!!.setNotifyChangeOfUnfilteredItems(true)
            menuAdapter!!.setHeadersShown(false)
        }
        radioFab = mCtx.findViewById<FloatingActionButton>(R.id.nav_header_radio_fab)
        radioText = mCtx.findViewById(R.id.ui_nav_header_main_radio_text_view)

        // source id of the radio stream url
        val url = FeedRepository.getSourceUrl(60)
        // With no radio stream URL configured, both radio controls are hidden and no click handler
        // is installed.
        if (TextUtils.isEmpty(url)) {
            if (radioText != null) {
                radioText!!.visibility = View.GONE
            }
            radioFab!!.visibility = View.GONE
        } else {
            if (radioText != null) {
                radioText!!.visibility = View.VISIBLE
            }
            radioFab!!.visibility = View.VISIBLE
            if (radioFab != null) {
                radioFab!!.setImageResource(R.drawable.ic_fab_radio_play_w_theme)
            }
            if (radioFab != null) {
                radioFab!!.rippleColor = mCtx.resources.getColor(R.color.date_black_sheme)
            }
            if (radioFab != null) {
                radioFab!!.setOnClickListener { v ->
                    val context = v.context
                    // Without notification permission, a tap only asks for it and leaves the radio
                    // state untouched.
                    if (!hasNotificationPermission(context)) {
                        OneSignal.promptForPushNotifications(true)
                    } else {
                        // The state flips before the service confirms anything. A later
                        // ServiceStatusAnswer can set it back.
                        isRadionON = !isRadionON

                        if (isRadionON) {
                            val intent = Intent(v.context, SoundExoPlayerService::class.java)
                            intent.putExtra(SoundExoPlayerService.isRadioStream, true)
                            intent.action = "music.action.start"
                            // Uses the URL read when init ran, not a fresh lookup, so a later
                            // change of source 60 is not picked up here.
                            intent.data = Uri.parse(url)
                            if (radioText != null && !TextUtils.isEmpty(radioText!!.text)) {
                                intent.putExtra(SoundExoPlayerService.nameOfTrack, radioText!!.text)
                            }

                            // From API 26 the service is started as a foreground service, for both
                            // the start and the stop action.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                v.context.startForegroundService(intent)
                            } else
                                v.context.startService(intent)
                        } else {
                            val intent1 = Intent(v.context, SoundExoPlayerService::class.java)
                            intent1.action = "music.action.stop"
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                v.context.startForegroundService(intent1)
                            } else
                                v.context.startService(intent1)
                        }
                        updateRadioButtonIcon()
                    }
                }
            }

            if (radioText != null) {
                radioText!!.typeface = TypefaceProvider.getInstance().typeface
            }
        }
        // Fills the menu and then brings the icon and header in line with the current state and
        // theme.
        reloadMenuItems()
        updateRadioButtonIcon()
        updateHeaderBackground()
    }


    /**
     * Stores the radio flag under the same key the init block reads, so play/pause survives
     * recreation.
     */
    fun saveState(outPersistentState: Bundle) {
        outPersistentState.putBoolean(IS_RADIO_ON, isRadionON)
    }

    val isDrawerOpen: Boolean
        get() = drawerLayout != null && drawerLayout!!.isDrawerOpen(GravityCompat.START)

    fun lockDrawer() {
        drawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    fun unlockDrawer() {
        drawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    fun closeDrawer() {
        drawerLayout!!.closeDrawer(GravityCompat.START)
    }

    /**
     * Does nothing if the layout has no menu list.
     */
    fun setMenuBackgroundColor(theme: Int) {
        if (menuList != null)
            menuList!!.setBackgroundColor(ThemeColors.getMenuBg(menuList!!.context, theme))
    }

    fun selectFeed(pFeedId: String) {
        menuAdapter!!.selectItemById(pFeedId)
    }

    /**
     * Applies the theme globally first, then repaints the menu, bottom panel, arrow, radio icon
     * and header with the new mode.
     */
    fun setTheme(theme: Int) {
        themeMode = theme
        ThemeHelper.applyTheme(themeMode)
        setMenuBackgroundColor(themeMode)
        if (bottomPanel != null) {
            bottomPanel!!.setTheme(themeMode)
        }
        if (menuAdapter != null) {
            menuAdapter!!.notifyDataSetChanged()
        }

        updateDrawerArrow()
        updateRadioButtonIcon()
        updateHeaderBackground()
    }

    fun updateDrawerArrow() {
        // The drawer arrow stays white in every theme.
        drawerToggle!!.drawerArrowDrawable.color = Color.WHITE
    }

    fun updateHeaderBackground() {
        if (themeMode == 1) {
            headerBackgroundLayout!!.setBackgroundColor(mCtx.resources.getColor(R.color.nav_bar_menu_transparent_b_theme))
            headerBackground!!.setImageResource(R.drawable.ic_drawer_bg_dark)
        } else {
            headerBackgroundLayout!!.setBackgroundColor(mCtx.resources.getColor(R.color.nav_bar_menu_transparent_w_theme))
            headerBackground!!.setImageResource(R.drawable.ic_drawer_bg)
        }
    }

    /**
     * Reads the menu from FeedRepository on every call. When info.items is null, the list
     * currently shown is kept.
     */
    fun reloadMenuItems() {
        val info = FeedRepository.getMenuInfo()

        menuAdapter!!.setNotifyChangeOfUnfilteredItems(true)
        if (info.items != null) {
            menuAdapter!!.updateDataSet(info.items as List<IFlexible<*>>)
            menuAdapter!!.notifyDataSetChanged()
        }
    }

    fun updateRadioButtonIcon() {
        // The icon follows the stored "settings_theme" value, not themeMode. 0 picks the w_theme
        // drawables and any other value picks the b_theme ones. For example, radio on with setting
        // 1 shows ic_fab_radio_pause_b_theme.
        val config = ApiEngineHelper.getInstance().getIntValue( "settings_theme", 0)
        var iconId: Int
        iconId = if (isRadionON) {
            if (config == 0) R.drawable.ic_fab_radio_pause_w_theme else R.drawable.ic_fab_radio_pause_b_theme
        } else {
            if (config == 0) R.drawable.ic_fab_radio_play_w_theme else R.drawable.ic_fab_radio_play_b_theme
        }
        if (radioFab != null) {
            radioFab!!.setImageResource(iconId)
        }
    }


    /**
     * Counterpart of the registration in init. Until it is called, EventBus keeps delivering
     * events to this controller.
     */
    fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Matches the service's report against the radio URL, ignoring case. If the reported path is
     * the radio, states 30 or 20 mean on and 10 or 0 mean off; any other state leaves the flag as
     * is. If the radio is only the previous path, it counts as stopped. Example: path equals the
     * URL with state 20, so the flag becomes true and the pause icon is shown.
     */
    fun onEventMainThread(event: ServiceStatusAnswer) {
        // source id of the radio stream url
        val url = FeedRepository.getSourceUrl(60)
        if (TextUtils.isEmpty(url))
            return
        if (!TextUtils.isEmpty(event.path) && url.equals(event.path, ignoreCase = true)) {
            if (event.state == 30 || event.state == 20) {
                isRadionON = true
            }
            if (event.state == 10 || event.state == 0) {
                isRadionON = false
            }
            updateRadioButtonIcon()

        } else if (url.equals(event.prevPath, ignoreCase = true)) {
            isRadionON = false
            updateRadioButtonIcon()

        }
    }

    /**
     * An HsUpdated event, like the two reset events below, just rebuilds the menu from the
     * repository.
     */
    fun onEventMainThread(ev: HsUpdated?) {
        reloadMenuItems()
    }

    fun onEventMainThread(ev: DoResetFeedsLists?) {
        reloadMenuItems()
    }

    fun onEventMainThread(ev: DoResetMain?) {
        reloadMenuItems()
    }

    /**
     * Highlights the menu entry of the news tab selected elsewhere. Requires init to have created
     * the adapter.
     */
    fun onEventMainThread(event: SelectedNewsTab) {
        menuAdapter!!.selectItemById(event.feedId)
    }

    companion object {
        private val TAG = MainMenuController::class.java.simpleName
        /**
         * Bundle key shared by saveState and the init block.
         */
        private val IS_RADIO_ON = "is radion ON"
    }
}
