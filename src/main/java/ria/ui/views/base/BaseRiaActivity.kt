/*
 * Base activity that sets the night mode, the status bar color and the notification permission
 * callback when created, and applies light or dark system bar icons each time it resumes. Night
 * mode either follows the system through ScreenHelper or is forced from isDarkMode, and subclasses
 * choose through the open hooks. The activity tracks whether it sits between onResume and onPause
 * and hands out a PermissionHelper obtained as a Koin view model. It passes permission warnings to
 * a PermissionWarningHandler, which must first be supplied through initPermissionChecker.
 */
package ria.ui.views.base

import android.content.res.AssetManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.ActivityRestarter
import com.PermissionWarningHandler
import androidx.core.content.ContextCompat
import com.RotationHolder
import com.ScreenHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.belrolia.riadata.core.di.external.PermissionHelperProvider
import ru.belrolia.riadata.core.di.internal.PermissionHelper
import ru.belrolia.riadata.core.permissionHelper.PermissionRequestCode
import ru.belrolia.riadata.core.permissionHelper.PermissionWarningType
import ru.belrolia.riadata.settings.di.modules.isDarkMode

abstract class BaseRiaActivity : AppCompatActivity(), PermissionHelperProvider {

    private var isResumedState = false
    /**
     * Stays null until initPermissionChecker runs, and until then showPermissionWarning does
     * nothing.
     */
    private var appSettingsHandlerViewModel: PermissionWarningHandler? = null
    private val permissionHelperVM: PermissionHelper by viewModel()

    abstract fun getStatusBarColorId(): Int

    open fun statusBarTextColorIsDarkAlways() = false
    open fun statusBarTextColorIsWhiteAlways() = false
    open fun darkModeFollowSystem() = true

    private fun registerPushNotificationPermissionCallback() {
        permissionHelperVM.registerCallbackIfNeeded(this, PermissionRequestCode.POST_NOTIFICATIONS)
    }

    override fun getAssets(): AssetManager = resources.assets

    fun initPermissionChecker(vm: PermissionWarningHandler) {
        this.appSettingsHandlerViewModel = vm
    }

    fun isResumedState() = isResumedState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (darkModeFollowSystem()) {
            ScreenHelper.resetLocalNightMode(this)
        } else {
            AppCompatDelegate.setDefaultNightMode(
                if (isDarkMode()) {
                    AppCompatDelegate.MODE_NIGHT_YES
                } else {
                    AppCompatDelegate.MODE_NIGHT_NO
                },
            )
        }
        // isRotated is false only when RotationHolder.rotated holds true, so the restart runs only
        // in that case; a null or false value skips it.
        if (!isRotated()) {
            ActivityRestarter.restart(this)
        }
        window.statusBarColor = ContextCompat.getColor(this, getStatusBarColorId())
        registerPushNotificationPermissionCallback()
    }

    override fun onPause() {
        isResumedState = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        isResumedState = true
        // Returning here leaves whatever bar appearance was last applied unchanged.
        if (statusBarTextColorIsWhiteAlways()) return
        // The mask covers both the light-status and light-navigation flags, so each call sets or
        // clears both. In dark mode with statusBarTextColorIsDarkAlways, the status icons stay
        // dark but the navigation flag is cleared. Plain dark mode clears both flags, and light
        // mode sets both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            val systemBarsAppearance = if (isDarkMode()) {
                if (statusBarTextColorIsDarkAlways()) {
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                } else {
                    0
                }
            } else {
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            }
            window.decorView.windowInsetsController!!.setSystemBarsAppearance(
                systemBarsAppearance,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
            )
        } else {
            @Suppress("DEPRECATION")
            val statusBarVisibility = if (isDarkMode()) {
                if (statusBarTextColorIsDarkAlways()) {
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    0
                }
            } else {
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
            // Assigning replaces the whole flag set, so any flags other than the two light-bar
            // ones are cleared on every resume.
            window.decorView.systemUiVisibility = statusBarVisibility
        }
    }

    open fun isRotated(): Boolean = RotationHolder.rotated.value != true

    override fun permissionHelper(): PermissionHelper = permissionHelperVM

    override fun showPermissionWarning(type: PermissionWarningType) {
        this.appSettingsHandlerViewModel?.setWarningType(type)
    }
}
