package ru.belrolia.reader5.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import ru.belrolia.reader4.ReaderApp

object ScreenUtils {

    /**
     * Height in pixels of the application's display metrics, so it works without a caller Context.
     */
    fun scrHPx(): Int {
        return ReaderApp.getInstance2().resources.displayMetrics.heightPixels
    }

    fun scrWPx(): Int {
        return ReaderApp.getInstance2().resources.displayMetrics.widthPixels
    }

    /**
     * Width in dp, truncated; e.g. 1080 px at density 3.0 gives 360.
     */
    fun scrW(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return (metrics.widthPixels / metrics.density).toInt()
    }

    fun pxFromDp(context: Context, dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    fun dpFromPx(context: Context, px: Float): Float {
        return px / context.resources.displayMetrics.density
    }

    /**
     * Failures such as a missing input method service are printed and ignored, so callers never
     * see an exception.
     */
    fun hideKeyboard(view: View) {
        try {
            val inputMethodManager = view.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun showKeyboard(view : View) {
        // The keyboard is only requested when the view actually takes focus; SHOW_IMPLICIT lets
        // the system decline to show it.
        if(view.requestFocus()){
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

}
