/*
 * Keeps the rating dialog's state in five SharedPreferences entries. Each getter and setter pair
 * shares one key from the companion object, and every call fetches the preferences again from the
 * injected provider.
 */
package ru.belrolia.riadata.settings.prefs

import android.content.SharedPreferences
import com.putValue
import ru.belrolia.riadata.core.di.internal.AppPrefsProvider
import ru.belrolia.riadata.settings.di.internal.RiaRatingPrefs

class RiaRatingPrefsImpl(private val appSharedPrefs: AppPrefsProvider) : RiaRatingPrefs {

    /**
     * Asks the provider on every access rather than caching the result.
     */
    private fun prefs(): SharedPreferences = appSharedPrefs.prefs()

    /**
     * Reads false until a value has been stored under this key.
     */
    override fun getNeedToShowRating(): Boolean = prefs().getBoolean(KEY_NEED_TO_SHOW_RATING, false)
    override fun setNeedToShowRating(value: Boolean) = prefs().putValue(KEY_NEED_TO_SHOW_RATING, value)

    /**
     * An absent key reads as 0, here and for the session count below.
     */
    override fun getAppLastVersionSaved(): Int = prefs().getInt(KEY_APP_LAST_VERSION_SAVED, 0)
    override fun setAppLastVersionSaved(value: Int) = prefs().putValue(KEY_APP_LAST_VERSION_SAVED, value)

    override fun getAppSessionCount(): Int = prefs().getInt(KEY_APP_SESSION_COUNT, 0)
    override fun setAppSessionCount(value: Int) = prefs().putValue(KEY_APP_SESSION_COUNT, value)

    override fun getDlg2Shown(): Boolean = prefs().getBoolean(KEY_DLG_2_SHOWN_FLG, false)
    override fun setDlg2Shown(value: Boolean) = prefs().putValue(KEY_DLG_2_SHOWN_FLG, value)

    override fun getDontShowRating(): Boolean = prefs().getBoolean(KEY_DONT_SHOW_RATING_FLG, false)
    override fun setDontShowRating(value: Boolean) = prefs().putValue(KEY_DONT_SHOW_RATING_FLG, value)

    /**
     * Changing a key string leaves values stored under the old key unread, so the getters fall
     * back to their defaults.
     */
    private companion object {
        const val KEY_NEED_TO_SHOW_RATING = "need_to_show_rating_dlg"
        const val KEY_APP_LAST_VERSION_SAVED = "last_app_version"
        const val KEY_APP_SESSION_COUNT = "rating_app_session_counter"
        const val KEY_DLG_2_SHOWN_FLG = "dlg2_shown_flag"
        const val KEY_DONT_SHOW_RATING_FLG = "dont_show_rating_flg"
    }
}
