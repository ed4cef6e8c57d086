/*
 * Holds a mutable, nullable pair of a country code and a language code.
 */
package ru.belrolia.radioSp21.obsolete.settings.data.locale

 data class LocCountryLang(var countryCode: String?, var langCode: String?)
