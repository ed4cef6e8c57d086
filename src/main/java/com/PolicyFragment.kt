/*
 * Loads a web page into a WebView. Once the view exists, it finds the WebView and the progress
 * view, asks FeedRepository for a URL keyed by getLayoutId(), applies the stored dark-mode setting
 * and loads the page. The WebView is torn down on detach, and the coroutine scope is cancelled on
 * stop.
 */
package com

import africa.sputniknews.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import ru.belrolia.radioSp21.views.ProgressViewBest
import ru.belrolia.riadata.settings.di.modules.corePrefs
import ru.belrolia.riadata.settings.di.modules.isDarkMode

abstract class PolicyFragment : Fragment(), CoroutineScope by MainScope() {
        var webView: WebView? = null
        var progressView: ProgressViewBest? = null

        override fun onCreateView(inflater: LayoutInflater,
                                  container: ViewGroup?,
                                  savedInstanceState: Bundle?): View?
        {
            super.onCreateView(inflater, container, savedInstanceState)
            return inflater.inflate(R.layout.fragment_settings_scr_policy, container, false)
        }

        /**
         * The view is not inflated from this id; loadPage passes it to FeedRepository.getSourceUrl
         * as the key for the page URL.
         */
        abstract fun getLayoutId(): Int

        override fun onDetach() {
            super.onDetach()
            // The WebView is taken out of its parent before it is cleared and destroyed, so the
            // destroyed view no longer sits in the hierarchy.
            webView?.let {
                (it.parent as ViewGroup).removeView(webView)
                it.clearHistory()
                it.clearFormData()
                it.removeAllViews()
                it.destroy()
            }
        }

        override fun onStop() {
            super.onStop()
            cancel()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Both views must be found here before loadPage runs, because loadPage dereferences
            // webView with !!.
            webView = view.findViewById<WebView>(R.id.webView)
            progressView = view.findViewById<ProgressViewBest>(R.id.loadingProgressView)
            loadPage()
        }

    fun loadPage() {
        progressView?.setVisibility(View.VISIBLE)
        val locationListUrl = FeedRepository.getSourceUrl(getLayoutId())
        // When no URL comes back, nothing loads and the progress view stays visible.
        locationListUrl?.let {
            val darkMode = corePrefs().isDarkMode()
            WebSettingsHelper.applyDarkMode(darkMode, webView!!.settings)
            webView!!.webViewClient = object : WebViewClient() {
                // Hides the progress view once loading ends. In dark mode it then runs script that
                // gives the page body a dark background and white text.
                override fun onPageFinished(view: WebView?, url: String?) {
                    progressView?.visibility = View.GONE
                    if (isDarkMode() && view != null) {
                        view.loadUrl("javascript:document.body.style.setProperty(\"background-color\", \"#121212\");" +
                                "javascript:document.body.style.setProperty(\"color\", \"white\");")
                    }
                }
            }
            webView!!.loadUrl(it)
        }
    }
}
