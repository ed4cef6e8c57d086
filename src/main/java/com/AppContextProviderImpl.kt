/*
 * Hands the data layer the application context by reading ReaderApp's instance on every call.
 */
package com

import android.content.Context
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.riadata.core.di.external.AppContextProvider

class AppContextProviderImpl : AppContextProvider {
    override fun getAppContext(): Context = ReaderApp.getInstance2()
}
