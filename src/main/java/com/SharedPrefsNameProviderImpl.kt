/*
 * Supplies the data layer's SharedPrefsNameProvider with the preferences file name, taken from the
 * build's application id.
 */
package com

import ru.belrolia.reader.BuildConfig
import ru.belrolia.riadata.core.di.external.SharedPrefsNameProvider

/**
 * The settings live in the preferences file named after the application id.
 */
class SharedPrefsNameProviderImpl : SharedPrefsNameProvider {
    override fun getSharedPrefName(): String = BuildConfig.APPLICATION_ID
}
