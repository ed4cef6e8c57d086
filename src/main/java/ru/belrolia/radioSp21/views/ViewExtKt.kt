/*
 * Helper extensions for views: reading and toggling visibility, checking a TextView for an
 * ellipsis on its last line, styling a Toolbar's text children, and switching three ActionBar home
 * flags at once. isEllipsized reads the Layout through hasEllipsis, and waits for a layout pass
 * when none is settled.
 */
package ru.belrolia.radioSp21.views

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ru.belrolia.reader5.util.TypefaceHelperKt.bold

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

private fun hasEllipsis(textView: TextView): Boolean {
    // Returns false while the TextView has no Layout yet; only the last line is checked, so an
    // ellipsis on an earlier line is not reported.
    val layout = textView.layout ?: return false
    val linesCount = layout.lineCount
    return linesCount > 0 && layout.getEllipsisCount(linesCount - 1) > 0
}

// Reports on the main thread whether the last line is ellipsized, waiting for the next layout pass if needed.
fun TextView.isEllipsized(callback: Boolean.() -> Unit) {
    // A view that is not laid out yet, or that has a layout pending, may have a missing or stale
    // Layout, so the check waits for the next layout change.
    if (!isLaidOut || isLayoutRequested) {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // The listener removes itself, so each call to isEllipsized fires the callback
                // once.
                view.removeOnLayoutChangeListener(this)
                GlobalScope.launch(Dispatchers.Main) { callback(hasEllipsis(view as TextView)) }
            }
        })
    } else {
        // The callback is posted to the main dispatcher, so it runs after this call returns, even
        // when the result is ready now.
        GlobalScope.launch(Dispatchers.Main) { callback(hasEllipsis(this@isEllipsized)) }
    }
}

/**
 * False maps to GONE, not INVISIBLE; the result is true only when visibility changed, e.g.
 * setVisible(false) on an INVISIBLE view sets GONE and returns true.
 */
fun View.setVisible(isVisible: Boolean): Boolean {
    if (isVisible && visibility != View.VISIBLE) {
        visibility = View.VISIBLE
        return true
    } else if (!isVisible && visibility != View.GONE) {
        visibility = View.GONE
        return true
    }
    return false
}

fun Toolbar.applyBoldToTexts() {
    // Any exception here is swallowed, so the toolbar can be left only partly styled.
    try {
        for (i in 0 until childCount) {
            if (getChildAt(i) is TextView) {
                getChildAt(i).let {
                    (it as TextView).typeface = bold()
                    it.includeFontPadding = false
                }
            }
        }
    } catch (e: Exception) {
    }
}

fun Toolbar.setToolbarTextColor(color: Int) {
    try {
        for (i in 0 until this.childCount) {
            this.getChildAt(i).let {
                (it as TextView).setTextColor(color)
            }
        }
    } catch (e: Exception) {

    }
}

fun ActionBar.applyDisplayFlags(flag: Boolean) {
    this.setDisplayHomeAsUpEnabled(flag)
    this.setDisplayShowHomeEnabled(flag)
    this.setHomeButtonEnabled(flag)
}
