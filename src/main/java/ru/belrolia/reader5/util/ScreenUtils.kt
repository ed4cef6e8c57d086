/*
 * Reads screen size from the resources' display metrics, converts between dp and pixels with the
 * screen density, looks up the action bar and status bar heights, and shows or hides the soft
 * keyboard for a view. Every member is stateless; the two px helpers read the application from
 * ReaderApp instead of taking a Context.
 */
package ru.belrolia.reader5.util

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager

import ru.belrolia.reader4.ReaderApp

object ScreenUtils {

    fun scrHPx(): Int {
        return ReaderApp.getInstance2().resources.displayMetrics.heightPixels
    }

    fun scrWPx(): Int {
        return ReaderApp.getInstance2().resources.displayMetrics.widthPixels
    }

    /**
     * Width in dp, truncated toward zero: 1080 px at density 2.75 gives 392.7, returned as 392.
     */
    fun scrW(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return (metrics.widthPixels / metrics.density).toInt()
    }

    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * Height of the theme's action bar (?attr/actionBarSize) in pixels, 0 when the theme has none.
     */
    fun getToolbarHeight(context: Context): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) return 0
        return TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
    }

    /**
     * Height of the platform status_bar_height dimension, 0 when the platform has none.
     */
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Example: 16 dp at density 2.0 gives 32 px; dpFromPx divides by the same factor, so 32 px
     * gives back 16 dp.
     */
    fun pxFromDp(context: Context, dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    fun dpFromPx(context: Context, px: Float): Float {
        return px / context.resources.displayMetrics.density
    }

    fun hideKeyboard(view: View) {
        // Any exception, such as a failed cast of the system service, is printed and swallowed, so
        // callers get no signal that hiding failed.
        try {
            val inputMethodManager = view.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun showKeyboard(view : View) {
        // The input method is asked to show only when the view actually took focus; SHOW_IMPLICIT
        // marks the request as not made explicitly by the user.
        if(view.requestFocus()){
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

}
