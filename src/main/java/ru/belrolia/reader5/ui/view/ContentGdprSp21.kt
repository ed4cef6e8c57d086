/*
 * Builds a GDPR consent panel that is rebuilt from its layout each time it is attached to a
 * window. The navbar and title are styled first. The privacy and cookie buttons then open URLs
 * resolved from FeedRepository source ids in a Custom Tab. While mAcceptVisible holds, which
 * nothing in this class changes, an accept button is shown that stores the privacy policy version
 * for the selected edition and posts a GdprAccepted event. Any exception during setup is printed
 * and swallowed, which can leave the panel partly built.
 */
package ru.belrolia.reader5.ui.view

import africa.sputniknews.R

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.AuthTokenStore
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.FeedRepository
import com.LocaleUtils
import com.TypefaceManager

import ru.belrolia.reader4.event.settings.GdprAccepted
import ru.belrolia.reader5.util.ScreenUtils
import ru.belrolia.riadata.settings.di.modules.applyScaledFont

class ContentGdprSp21 : RelativeLayout {

    private var mNavbarText: TextView? = null
    private var mTextViewTitle: TextView? = null
    private var mPrivacyButton: TextView? = null
    private var mCookieButton: TextView? = null
    private var mAcceptButton: TextView? = null
    var mAcceptLayout: RelativeLayout? = null
    private var mAcceptVisible: Boolean = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The layout is inflated on every attach, in place of the copy from an earlier attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            // Clearing first keeps a re-attach from stacking a second inflated copy beside the
            // first.
            removeAllViews()
            val contentGdprView = View.inflate(context, R.layout.content_gdpr, this)

            mNavbarText = contentGdprView.findViewById(R.id.gdpr_navbar_text)
            val topView: View = contentGdprView.findViewById(R.id.gdpr_top_view)
            (topView as RelativeLayout).apply {
                // The top bar gets the secondary background and a fixed height of 70dp converted
                // to pixels. This assumes the inflated parent gives it
                // RelativeLayout.LayoutParams.
                background = ContextCompat.getDrawable(context, R.color.bg_secondary)
                layoutParams.let {
                    (it as RelativeLayout.LayoutParams).height = ScreenUtils.pxFromDp(context, 70f).toInt()
                }
            }
            (contentGdprView.findViewById<View>(R.id.gdpr_navbar_text) as TextView).apply {
                setTextColor(ContextCompat.getColor(context, R.color.label_primary))
            }
            mTextViewTitle = (contentGdprView.findViewById<TextView>(R.id.gdpr_title_text)).apply {
                applyScaledFont(this, R.style.gdpr_sp21_title)
            }
            // Both values are read once per attach and captured by the accept listener. A change
            // made while the panel stays attached is not seen until the next attach.
            val editionCode = LocaleUtils.getSelectedEditions()
            val privacyUrl = FeedRepository.getPrivacyPolicyVersion2()
            mPrivacyButton = contentGdprView.findViewById(R.id.gdpr_privacy_button)
            mPrivacyButton!!.apply {
                typeface = TypefaceManager.getBoldTypeface()
                applyScaledFont(this, R.style.gdpr_sp21_button)
            }
            // The URL for source 90 is looked up at click time, and an empty result makes the tap
            // do nothing.
            mPrivacyButton!!.setOnClickListener { view ->
                val url = FeedRepository.getSourceUrl(90)
                if (!TextUtils.isEmpty(url)) {
                    openBrowser(view, url)
                }
            }
            mCookieButton = contentGdprView.findViewById(R.id.gdpr_cookie_button)
            mCookieButton!!.apply {
                typeface = TypefaceManager.getBoldTypeface()
                applyScaledFont(this, R.style.gdpr_sp21_button)
            }
            mCookieButton!!.setOnClickListener { view ->
                val cookiesUrl = FeedRepository.getSourceUrl(390)
                if (!TextUtils.isEmpty(cookiesUrl)) {
                    openBrowser(view, cookiesUrl)
                }
            }
            // The cookie button is hidden when source 430 has no URL. Because each attach
            // re-inflates the layout, this is re-decided on every attach.
            if (TextUtils.isEmpty(FeedRepository.getSourceUrl(430))) {
                mCookieButton!!.visibility = View.GONE
            }
            if (mAcceptVisible) {
                mAcceptLayout = contentGdprView.findViewById(R.id.gdpr_accept_button_group)
                mAcceptLayout!!.visibility = View.VISIBLE
                mAcceptButton = contentGdprView.findViewById(R.id.gdpr_accept_button)
                mAcceptButton!!.typeface = TypefaceManager.getBoldTypeface()
                applyScaledFont(mAcceptButton!!, R.style.gdpr_sp21_button)
                // The version is saved only when privacyUrl was non-null at attach. GdprAccepted
                // is posted on every tap either way.
                mAcceptButton!!.setOnClickListener { view ->
                    if (privacyUrl != null) {
                        AuthTokenStore.setGdprVersion(editionCode, privacyUrl)
                    }
                    GdprAccepted().post()
                }
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Adds nothing beyond the superclass behaviour. The inflated views remain until the next
     * attach clears them.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Any failure, including a null or unparsable URL or no app able to open it, is swallowed
     * without feedback.
     */
    fun openBrowser(view: View, url: String?) {
        try {
            val launcher = CustomTabsIntent.Builder().build()
            launcher.launchUrl(view.context, Uri.parse(url))
        } catch (ignored: Exception) {
        }
    }
}
