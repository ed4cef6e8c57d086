/*
 * Maps bottom navigation taps to the matching IActionBottomBar callback. The tap is reported as
 * handled for the five known menu items.
 */
package ru.belrolia.reader5.listener

import org.koin.core.context.GlobalContext
import africa.sputniknews.R

import android.view.MenuItem

import com.google.android.material.bottomnavigation.BottomNavigationView

import ru.belrolia.reader5.interfaces.IActionBottomBar
import ru.belrolia.riadata.settings.di.internal.RiaBestPrefs

class BottomNavigationBarListener(private var listener: IActionBottomBar?) :
    BottomNavigationView.OnNavigationItemSelectedListener {

    companion object {
        const val TAG = "BottomNavigationBarListener"
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Stays false for unknown ids, so the bar does not mark those items as selected. A null
        // listener still yields true for known ids.
        var result = false
        when (item.itemId) {
            R.id.page_main -> {
                listener?.onSelectedMain()
                result = true
            }
            R.id.page_catalog -> {
                // Needs Koin to be started. The saved catalog position is set to "0" before the
                // callback runs.
                val prefs = GlobalContext.get().get<RiaBestPrefs>()
                prefs.setSavedCatalogPos("0")
                listener?.onSelectedCatalog()
                result = true
            }
            R.id.page_more -> {
                listener?.onSelectedMore()
                result = true
            }
            R.id.page_podcasts -> {
                listener?.onSelectedPodcasts()
                result = true
            }
            R.id.page_popular -> {
                listener?.onSelectedPopular()
                result = true
            }
        }
        return result
    }
}
