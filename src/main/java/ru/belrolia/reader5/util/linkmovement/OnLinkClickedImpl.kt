/*
 * Records each non-null clicked link in ClickedLinksRepository and opens it through IntentHelper's
 * browser intent, using the application context when no context was set.
 */
package ru.belrolia.reader5.util.linkmovement

import android.content.Context
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader5.util.IntentHelper

class OnLinkClickedImpl : OnLinkClickedListener {

    var context: Context? = null

    override fun onLinkClicked(link: String?): Boolean {
        link?.run {
            ClickedLinksRepository.INSTANCE.addClickedLink(link)
            if (context == null) {
                context = ReaderApp.getInstance().applicationContext
            }
            return IntentHelper.INSTANCE.startBrowserIntent(context!!, link)
        }
        // A null link opens nothing and still reports true.
        return true
    }
}
