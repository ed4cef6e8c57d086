package com

import android.os.LocaleList
import java.util.Locale

/**
 * Wraps a java.util.Locale; equality and hashing rely on the language tag alone.
 */
class LocaleWrapper {
    val platformLocale: Locale

    constructor(platformLocale: Locale) {
        this.platformLocale = platformLocale
    }

    constructor(languageTag: String) {
        this.platformLocale = Locale.forLanguageTag(languageTag)
    }

    val languageTag: String
        get() {
            return platformLocale.toLanguageTag()
        }

    companion object {
        val current: LocaleWrapper
            get() {
                // The first locale of the default list is taken as the current one.
                val platformLocale = LocaleList.getDefault()[0]
                return LocaleWrapper(platformLocale = platformLocale)
            }
    }

    /**
     * Two wrappers are equal when their language tags are equal, even if the wrapped locales are
     * different objects.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleWrapper) return false
        if (this === other) return true
        return this.languageTag == other.languageTag
    }

    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag
    }
}
