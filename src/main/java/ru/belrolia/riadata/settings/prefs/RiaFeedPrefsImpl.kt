/*
 * Keeps feed settings in SharedPreferences taken from AppPrefsProvider, where the main feed choice
 * and the menu mode share one key.
 */
package ru.belrolia.riadata.settings.prefs

import android.content.SharedPreferences
import com.putValue
import ru.belrolia.riadata.core.di.internal.AppPrefsProvider
import ru.belrolia.riadata.settings.di.internal.RiaFeedPrefs

class RiaFeedPrefsImpl(
    private val appSharedPrefs: AppPrefsProvider,
) : RiaFeedPrefs {

    /**
     * Only a stored 2 selects "latest"; an unset key reads as 0 and gives "top-stories".
     */
    override fun getMainFeedId(): String = when (prefs.getInt(MAIN_MODE, 0)) {
        2 -> "latest"
        else -> "top-stories"
    }

    /**
     * Reads the same key as getMainFeedId but defaults to 1 when unset.
     */
    override fun getMenuMode(): Int = prefs.getInt(MAIN_MODE, 1)
    override fun setMenuMode(value: Int) { prefs.putValue(MAIN_MODE, value) }

    override fun getShowFeedSortTutorial(): String = prefs.getString(SHOW_FEED_SORT_TUTORIAL, "") as String
    override fun setShowFeedSortTutorial(value: String) { prefs.putValue(SHOW_FEED_SORT_TUTORIAL, value) }

    /**
     * Fetched from the provider on each access rather than cached.
     */
    private val prefs: SharedPreferences get() = appSharedPrefs.prefs()

    companion object {
        private const val MAIN_MODE = "main_mode"
        private const val SHOW_FEED_SORT_TUTORIAL = "show_feed_sort_tutorial"
    }
}
