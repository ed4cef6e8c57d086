package ru.belrolia.radioSp21.obsolete.settings.main

import androidx.fragment.app.Fragment
import africa.sputniknews.R
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.ContentLoadTask
import com.FontScale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import ru.belrolia.reader4.util.network.AboutWebViewClient
import ru.belrolia.radioSp21.obsolete.settings.data.SettingsContentRetrieverKt
import ru.belrolia.riadata.settings.di.modules.isDarkMode

/**
 * Coroutines run on the main-thread MainScope below; its running jobs are cancelled in
 * onDestroyView, and loadWebView is launched again when the view is recreated.
 */
class FragmentSettingsAbout : Fragment(), CoroutineScope {
    private var appVersionDesc: TextView? = null
    private var appVersion: TextView? = null
    private var appIdDesc: TextView? = null
    private var appId: TextView? = null
    private var copyright: TextView? = null
    private var logo: ImageView? = null
    private var webView: WebView? = null
    private val scope = MainScope()

    /**
     * Delegates to scope, so the bare launch calls in this class start on the main thread and are
     * cancelled with that scope's children.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_settings_scr_about, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // Removes the WebView from its parent before destroying it. Setting the field to null
        // afterwards makes a late loadWebView coroutine skip it through the ?. call.
        webView?.apply {
            (parent as ViewGroup).removeView(this)
            clearHistory()
            clearFormData()
            removeAllViews()
            destroy()
        }
        webView = null
    }

    override fun onResume() {
        super.onResume()

        val copyrightText = resources.getString(R.string.infotext)
        if (copyright!!.text.isEmpty())
            copyright!!.text = FontScale.formatText(copyrightText)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        coroutineContext.cancelChildren()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appIdValue = FontScale.getAndroidId()

        appVersionDesc = view.findViewById(R.id.ui_about_app_version_desc)
        appVersion = view.findViewById(R.id.ui_about_app_version)
        appIdDesc = view.findViewById(R.id.ui_about_app_id_desc)
        appId = view.findViewById(R.id.ui_about_app_id)
        copyright = view.findViewById(R.id.ui_about_copyright)
        logo = view.findViewById(R.id.ui_about_logo)
        webView = view.findViewById(R.id.ui_about_webview)
        webView?.let {
            // The force-dark properties exist only from API 29 (Q). On older devices the WebView
            // keeps its default rendering.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                it.isForceDarkAllowed = true
                it.settings.forceDark = if (isDarkMode()) {
                    WebSettings.FORCE_DARK_ON
                } else {
                    WebSettings.FORCE_DARK_OFF
                }
            }
            it.webViewClient = AboutWebViewClient()
            // The WebView starts invisible, and nothing in this class makes it visible again.
            it.visibility = View.INVISIBLE
        }
        // 70 is the same argument that loadWebView passes to retrieverSettingsContent.
        ContentLoadTask().execute(70)
        webView?.apply {
            settings?.javaScriptEnabled = true
        }

        appVersion?.text = FontScale.getVersionName(context)
        appId?.text = appIdValue

        // Runs last, after every field it uses has been bound.
        loadWebView()
    }

    /**
     * Launched on scope, so onDestroyView cancels it. A null result leaves the WebView blank, and
     * the HTML is loaded with null base and history URLs.
     */
    private fun loadWebView() {
       launch {
           val htmlContent = withContext(Dispatchers.Main) {
               SettingsContentRetrieverKt.retrieverSettingsContent(70)
           }

           htmlContent?.let {
               webView?.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
           }
       }
    }
}
