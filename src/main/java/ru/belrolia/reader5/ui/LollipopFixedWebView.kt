package ru.belrolia.reader5.ui

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView subclass that is created with a fresh configuration context on API levels below 23.
 */
open class LollipopFixedWebView : WebView {
    constructor(context: Context) : super(getFixedContext(context)) {}
    constructor(context: Context, attrs: AttributeSet?) : super(getFixedContext(context), attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        getFixedContext(context),
        attrs,
        defStyleAttr
    ) {
    }

    /**
     * This constructor exists only from API 21, hence the TargetApi annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(getFixedContext(context), attrs, defStyleAttr, defStyleRes) {
    }

    companion object {

        /**
         * Returns a context created from an empty Configuration on API levels below 23,
         * otherwise the given context.
         */
        private fun getFixedContext(context: Context): Context {
            // Below API 23 the WebView gets a context built from a blank Configuration instead of
            // the caller's context; from API 23 on, the given context is passed through unchanged.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) context.createConfigurationContext(
                Configuration()
            ) else context
        }
    }
}
