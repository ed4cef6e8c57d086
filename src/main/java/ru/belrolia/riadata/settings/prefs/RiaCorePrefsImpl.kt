/*
 * Implements the core preference contract on top of the app's shared preferences, fetched from the
 * provider on every access through prefs(). When nothing is stored, reads fall back to false for
 * most flags, to the constructor defaults for font and image loading, and to the current
 * notification permission for push notifications. Writes go through the putValue extension. The
 * font step drives all text sizing: getRiaFont reads it, getRiaFontSize turns it into an enum
 * constant, and the scaling methods multiply a base size by 1 + step × FONT_STEP.
 */
package ru.belrolia.riadata.settings.prefs

import android.util.TypedValue
import android.widget.TextView
import com.putValue
import ru.belrolia.riadata.core.di.external.AppContextProvider
import ru.belrolia.riadata.core.di.internal.AppPrefsProvider
import ru.belrolia.riadata.core.permissionHelper.PermissionUtilsKt.hasNotificationPermission
import ru.belrolia.riadata.settings.consts.PrefKeysKt.FONT_SIZE
import ru.belrolia.riadata.settings.consts.PrefKeysKt.IS_DARK_MODE
import ru.belrolia.riadata.settings.consts.PrefKeysKt.LOADING_IMAGE_DISABLED_DLG_SHOWN_FLAG
import ru.belrolia.riadata.settings.consts.PrefKeysKt.LOADING_IMAGE_KEY
import ru.belrolia.riadata.settings.consts.PrefKeysKt.NOTIFICATION_PERMISSION_REQUESTED_FLAG
import ru.belrolia.riadata.settings.consts.PrefKeysKt.PUSH_NOTIFICATIONS_ENABLED
import ru.belrolia.riadata.settings.consts.PrefKeysKt.VIEWED_ARTICLES_KEY
import ru.belrolia.riadata.settings.consts.RiaFontSize
import ru.belrolia.riadata.settings.di.internal.RiaCorePrefs

/**
 * defaultFont is the font step (0 = S ... 4 = XXL, the positions of the font slider) and
 * defaultLoadingImage the image loading setting, both used until the user stores a value.
 */
class RiaCorePrefsImpl(
    private val defaultFont: Float,
    private val defaultLoadingImage: Boolean,
    private val appContextProvider: AppContextProvider,
    private val appSharedPrefs: AppPrefsProvider,
) : RiaCorePrefs {

    /**
     * A missing key reads as the empty string, so the non-null assertion holds; a key stored with
     * another type makes SharedPreferences throw ClassCastException.
     */
    override fun getValueForSomeKey(key: String): String = prefs().getString(key, "")!!

    override fun setValueForSomeKey(key: String, value: String) {
        prefs().putValue(key, value)
    }

    /**
     * Until a value is stored, the default follows the notification permission.
     */
    override fun isPushNotificationsEnabled(): Boolean = prefs().getBoolean(
        PUSH_NOTIFICATIONS_ENABLED,
        hasNotificationPermission(appContextProvider.getAppContext())
    )

    /**
     * Once a value is stored it wins over the permission check, even if the permission is later
     * revoked.
     */
    override fun setPushNotificationsEnabled(value: Boolean) {
        prefs().putValue(PUSH_NOTIFICATIONS_ENABLED, value)
    }

    override fun getUsingViewedArticlesMode(): Boolean = prefs().getBoolean(VIEWED_ARTICLES_KEY, false)

    override fun setUsingViewedArticlesMode(value: Boolean) {
        prefs().putValue(VIEWED_ARTICLES_KEY, value)
    }

    override fun isDarkMode(): Boolean = prefs().getBoolean(IS_DARK_MODE, false)

    override fun setDarkMode(isDarkMode: Boolean) {
        prefs().putValue(IS_DARK_MODE, isDarkMode)
    }

    /**
     * The stored step is truncated to an index into RiaFontSize's constants, so 2.9 gives index 2.
     * The step must lie between 0 and the last constant's index, or the array access throws.
     */
    override fun getRiaFontSize(): RiaFontSize = RiaFontSize.values()[getRiaFont().toInt()]

    /**
     * The constructor default is used only while FONT_SIZE is absent.
     */
    override fun getRiaFont(): Float = prefs().getFloat(FONT_SIZE, defaultFont)

    override fun setRiaFont(font: Float) {
        prefs().putValue(FONT_SIZE, font)
    }

    /**
     * Uses the stored step: at step 3, a base of 20 becomes 20 × 1.3 = 26.
     */
    override fun getScaledFontSize(defaultSize: Int): Float = getScaledFontSize(defaultSize, getRiaFont())

    /**
     * Each font step adds a tenth of the base size: S keeps it, XXL makes it 1.4 times larger.
     */
    override fun getScaledFontSize(defaultSize: Int, coeff: Float): Float =
        defaultSize * (1f + coeff * FONT_STEP)

    /**
     * defaultSize is a text style; its android:textSize (or the view's own size when the style has
     * none) is scaled and set in pixels.
     */
    override fun applyScaledFont(view: TextView, defaultSize: Int) {
        // Only textSize is requested, so index 0 of the typed array is that attribute.
        val attrs = view.context.obtainStyledAttributes(defaultSize, intArrayOf(android.R.attr.textSize))
        // When the style lacks textSize, the view's current pixel size is used; only in that case
        // does applying the method twice to one view scale an already scaled size.
        val size = attrs.getDimensionPixelSize(0, view.textSize.toInt())
        // Recycling returns the typed array to the system, so it must come after the read.
        attrs.recycle()
        // Set in pixels because the size was read in pixels; setting it in sp would scale it again
        // by the system font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getScaledFontSize(size))
    }

    override fun isLoadingImage(): Boolean = prefs().getBoolean(LOADING_IMAGE_KEY, defaultLoadingImage)

    override fun setLoadingImage(isLoadingImage: Boolean) {
        prefs().putValue(LOADING_IMAGE_KEY, isLoadingImage)
    }

    /**
     * This class only ever writes true to this key, so once the flag is set it stays set.
     */
    override fun setLoadingImageDisabledDlgShownFlag() {
        prefs().putValue(LOADING_IMAGE_DISABLED_DLG_SHOWN_FLAG, true)
    }

    override fun getLoadingImageDisabledDlgShownFlag(): Boolean =
        prefs().getBoolean(LOADING_IMAGE_DISABLED_DLG_SHOWN_FLAG, false)

    override fun getNotificationPermissionRequestedFlag(): Boolean =
        prefs().getBoolean(NOTIFICATION_PERMISSION_REQUESTED_FLAG, false)

    override fun setNotificationPermissionRequestedFlag(value: Boolean) {
        prefs().putValue(NOTIFICATION_PERMISSION_REQUESTED_FLAG, value)
    }

    /**
     * The provider is asked on every call, so this object holds no SharedPreferences instance of
     * its own.
     */
    private fun prefs() = appSharedPrefs.prefs()

    companion object {
        private const val FONT_STEP = 0.1f
    }
}
