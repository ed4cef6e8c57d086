/*
 * Base activity that pins the text scale, applies the selected edition's locale and the night
 * mode, and tracks whether it is resumed. In onCreate, initCommon and the night-mode reset run
 * before super.onCreate. Both run again in onResume, so changes made while the activity was in the
 * background take effect when it returns.
 */
package ru.belrolia.radioSp21.obsolete

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.ActivityRestarter
import com.DeviceUtils
import com.LocaleUtils
import com.ScreenHelper
import ru.belrolia.reader4.ReaderApp

open class BaseBestActivity(): AppCompatActivity() {

    /*  state of activity lifecycle   */
    private var resumed = false

    /**
     * fontScale is forced to 1 so the system font-size setting does not enlarge text.
     * applyOverrideConfiguration must run here, before resources are first read, or Android throws
     * IllegalStateException.
     */
    protected override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
        // Return not changed font size.
        val overrideConfiguration = Configuration(context?.getResources()?.getConfiguration())
        overrideConfiguration.fontScale = 1f
        applyOverrideConfiguration(overrideConfiguration)
    }

    override fun finish() {
        try {
            super.finish()
        } catch (ignored: NullPointerException) {
            // NullPointerException on finishing is ignored.
        }

    }

    /**
     * Assets come from getResources(), so they reflect the overridden configuration.
     */
    override fun getAssets(): AssetManager {
        return this.getResources().getAssets()
    }

    open val isRotated: Boolean
        get() = !DeviceUtils.isPortrait()

    override fun onCreate(savedInstanceState: Bundle?) {
        BaseBestActivity.Companion.initCommon(this)
        ScreenHelper.resetLocalNightMode(this)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
        if (!isRotated) {
            ActivityRestarter.restart(this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onPause() {
        // The flag is cleared before super.onPause and set after super.onResume, so it is true
        // only between a completed resume and the next pause.
        this.resumed = false
        super.onPause()
    }

    override fun onResume() {
        BaseBestActivity.Companion.initCommon(this)
        ScreenHelper.resetLocalNightMode(this)
        super.onResume()
        this.resumed = true
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {

        /**
         * Init common part needed for each activity.
         *
         * @param activity - the activity being initialized
         */
        fun initCommon(activity: Activity) {
            // The edition is applied to the base context, the activity and the application, so
            // resources read through any of them agree.
            LocaleUtils.applySelectedEdition(activity.baseContext)
            LocaleUtils.applySelectedEdition(activity)
            LocaleUtils.applySelectedEdition(ReaderApp.getInstance())
        }
    }

}
