/*
 * Settings host screen. start() passes a view id as an int extra. On first creation,
 * openFragmentByRequestCode maps that id to one settings fragment, places it in the R.id.settings
 * container and sets a title. setupToolbar installs the toolbar from the binding as the action
 * bar, so binding must be inflated first. updateTitle then resets the title from the type of the
 * last fragment whenever the toolbar is set up again or the back stack changes.
 */
package ru.belrolia.radioSp21.obsolete.settings

import africa.sputniknews.R

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

import com.ActivitySettingsBinding
import com.FragmentFontSettings
import com.FragmentSettings
import com.FragmentSettingsAgreement
import com.FragmentSettingsCookiePolicy
import com.FragmentSettingsFeedback
import com.FragmentSettingsImpressum
import com.FragmentSettingsPrivacy
import com.FragmentSettingsRules

import ru.belrolia.radioSp21.obsolete.settings.main.FragmentSettingsAbout
import ru.belrolia.radioSp21.settings.support.FragmentSettingsTechSupport
import ru.belrolia.radioSp21.views.applyBoldToTexts
import ru.belrolia.reader5.activity.NavigationBaseActivity

class SputnikSettingsActivity21 : NavigationBaseActivity() {

    /**
     * Setting the toolbar up again after a configuration change also reapplies the title for the
     * current fragment.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupToolbar()
    }

    lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must precede the supportActionBar block below, which only acts once setupToolbar has
        // installed an action bar.
        setupToolbar()
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        // Only a fresh start opens a fragment. On recreation the fragment manager restores the
        // existing one, so it is not replaced again.
        when (savedInstanceState) {
            null -> openFragmentByRequestCode()
            else -> {
            }
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Keeps the title in step with the visible fragment when back-stack entries are pushed or
        // popped.
        supportFragmentManager.addOnBackStackChangedListener {
            updateTitle()
        }
    }

    /**
     * Returns the view id given to start(), or 0 when the extra is absent; 0 selects the main
     * FragmentSettings screen.
     */
    fun getRequestCode(): Int = intent.getIntExtra(EXTRA_REQ_CODE, 0)

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Example: R.id.fontChangeButton picks FragmentFontSettings with settings_text_size_title. The
     * tech-support branch sets no title, so it keeps the initial settings_feedback. An unmatched
     * code throws before any transaction starts.
     */
    fun openFragmentByRequestCode() {
        val f: Fragment
        var titleResId = R.string.settings_feedback

        f = when (getRequestCode()) {
            0 -> FragmentSettings()
                .also { titleResId = R.string.more }

            R.id.settingsPrivacyButton -> FragmentSettingsPrivacy()
                .also { titleResId = R.string.settings_privacy_title }

            R.id.settingsCookieButton -> FragmentSettingsCookiePolicy()
                .also { titleResId = R.string.gdpr_cookie_policy }

            R.id.settingsAboutMenuButton -> FragmentSettingsAbout()
                .also { titleResId = R.string.settings_about_title }

            R.id.settingsFeedbackButton -> FragmentSettingsFeedback()
                .also { titleResId = R.string.privacy_feedback_title }

            R.id.settingsRulesMenuButton -> FragmentSettingsRules()
                .also { titleResId = R.string.commenting_rules_screen }

            R.id.settingsAgreementMenuButton -> FragmentSettingsAgreement()
                .also { titleResId = R.string.settings_agreement_title }

            R.id.settingsImpressumButton -> FragmentSettingsImpressum()
                .also { titleResId = R.string.settings_impressum_title }

            R.id.settingsFeedbackNativeButton, R.id.settingsSupportMenuButton -> {
                FragmentSettingsTechSupport()
            }

            R.id.fontChangeButton -> FragmentFontSettings()
                .also { titleResId = R.string.settings_text_size_title }

            else -> throw Exception("fix it " + getRequestCode() + " !!!")
        }

        // commit() only schedules the transaction, while the title below is applied immediately.
        replaceFragment(R.id.settings, f)
        setTitle(titleResId)
    }

    /**
     * Treats the last entry of the manager's fragment list as current; an empty list gives null.
     */
    fun getCurrentFragment(): Fragment? {
        val list = supportFragmentManager.fragments
        return if (list.isEmpty()) null else list.last()
    }

    /**
     * Maps the current fragment's type to a title; types not listed, and an empty manager, leave
     * the title unchanged.
     */
    fun updateTitle() {
        if (supportFragmentManager.fragments.isNotEmpty()) {
            getCurrentFragment()?.let {
                when (it) {
                    is FragmentFontSettings -> setTitle(R.string.settings_title_font)
                    is FragmentSettingsTechSupport -> setTitle(R.string.settings_feedback)
                    is FragmentSettingsAgreement -> setTitle(R.string.settings_agreement_title)
                    is FragmentSettingsAbout -> setTitle(R.string.settings_about_title)
                    is FragmentSettings -> setTitle(R.string.settings_title)
                    is FragmentSettingsPrivacy -> setTitle(R.string.settings_privacy_title)
                    is FragmentSettingsCookiePolicy -> setTitle(R.string.gdpr_cookie_policy)
                    is FragmentSettingsFeedback -> setTitle(R.string.gdpr_feedback)
                }
            }
        }
    }

    /**
     * Reads binding, so it must not run before onCreate inflates it; collapses the app bar with
     * animation.
     */
    fun setupToolbar() {
        setSupportActionBar(binding.spCollapsingToolbar.spToolBar)

        updateTitle()

        binding.spCollapsingToolbar.appBar.setExpanded(false, true)
        binding.spCollapsingToolbar.spToolBar.applyBoldToTexts()
    }

    companion object {
        const val EXTRA_REQ_CODE = "req_code"

        /**
         * reqCode should be one of the ids matched in openFragmentByRequestCode; any other
         * non-zero value makes that method throw.
         */
        fun start(parent: Activity, @IdRes reqCode: Int) {
            val intent = Intent(parent, SputnikSettingsActivity21::class.java).apply {
                putExtra(EXTRA_REQ_CODE, reqCode)
            }
            parent.startActivity(intent)
        }
    }
}
