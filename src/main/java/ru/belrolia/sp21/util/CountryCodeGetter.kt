/*
 * Works out the user's country and language from telephony data and from the device configuration,
 * with each getter catching any exception, printing it and returning null. getCountryLang chains
 * them in a fallback order: SIM country first, then network country, then the country of the
 * configuration locale. The language comes only from the configuration locale. Locale lookups use
 * the locale list on API 24 and later, and the deprecated single locale field below that.
 */
package ru.belrolia.sp21.util

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.telephony.TelephonyManager
import java.util.Locale
import ru.belrolia.radioSp21.obsolete.settings.data.locale.LocCountryLang

object CountryCodeGetter {

    private val TAG = javaClass::getSimpleName.toString()

    fun getCountryCode(configuration: Configuration): String? {
        try {
            // VERSION_CODES.N is API 24, the first level with Configuration.locales.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                getLocaleApi24(configuration)?.country
            } else {
                getLocaleLegacy(configuration)?.country
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun getLanguageCode(configuration: Configuration): String? {
        try {
            val language = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                getLocaleApi24(configuration)?.language
            } else {
                getLocaleLegacy(configuration)?.language
            }
            // An empty language is turned into null, whereas getCountryCode can return an empty
            // string.
            if (language.isNullOrEmpty()) {
                return null
            }
            return language
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }


    @SuppressLint("MissingPermission")
    fun getNetworkCountry(context: Context): String? {
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // networkCountryIso is an ISO country code and may be empty when the device is not
            // registered on a network.
            return tm.networkCountryIso
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getSimCountry(context: Context): String? {
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return tm.simCountryIso
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getCountryLang(context: Context): LocCountryLang? {
        // With an empty SIM country and a network country of "fr", for example, the result uses
        // "fr" and never reads the configuration country.
        var country = getSimCountry(context)

        if (country.isNullOrEmpty())
        {
            country = getNetworkCountry(context)
        }

        val resource = context.resources
        val config = resource.configuration

        if (country.isNullOrEmpty())
        {
            country = getCountryCode(config)
        }
        val lang = getLanguageCode(config)
        // Returns null only when both values are missing, so a non-null result can still hold a
        // null or empty country or language.
        if (country.isNullOrEmpty() && lang.isNullOrEmpty())
        {
            return null
        }
        return LocCountryLang(country, lang)
    }

    /*
     * Get currect Locale using API24+ condition
     */
    @TargetApi(Build.VERSION_CODES.N)
    private fun getLocaleApi24(configuration: Configuration): Locale? {
        // Index 0 is the user's top-priority locale.
        return configuration.locales[0]
    }


    /*
     * Get Locale without using API24+ condition
     * required Deprecation annotations for using the "locale" field
     */
    @Suppress("DEPRECATION")
    private fun getLocaleLegacy(configuration: Configuration): Locale? {
        return configuration.locale
    }

}
