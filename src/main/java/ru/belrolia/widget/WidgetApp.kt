/*
 * Application base that, on creation, stores itself in a static instance, builds one AppManager
 * bound to itself and turns DebugMode off.
 */
package ru.belrolia.widget

import android.os.Handler
import android.os.Looper

import com.AppManager
import com.BaseApplication
import com.DebugMode

import org.koin.android.ext.android.inject

import ru.belrolia.riadata.core.di.internal.AppPrefsProvider

abstract class WidgetApp : BaseApplication() {
    open val mainHandler = Handler(Looper.getMainLooper())
    private val appPrefs by inject<AppPrefsProvider>()

    override fun onCreate() {
        super.onCreate()
        instance = this
        appManager = AppManager(this)
        DebugMode.setEnabled(false)
    }

    /**
     * Calling this before onCreate has run throws, because the lateinit field is still unset.
     */
    fun getAppManager(): AppManager {
        return appManager
    }

    private lateinit var appManager: AppManager

    companion object {
        lateinit var instance: WidgetApp
            private set
    }
}
