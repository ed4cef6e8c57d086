package com

/**
 * Wraps a PlatformLocale; equality and hashing rely on the language tag alone.
 */
class LocaleWrapper {
    val platformLocale: PlatformLocale

    constructor(platformLocale: PlatformLocale) {
        this.platformLocale = platformLocale
    }

    constructor(languageTag: String) {
        this.platformLocale = DefaultScopeHolder.getScope().forLanguageTag(languageTag)
    }

    val languageTag: String
        get() {
            return platformLocale.languageTag
        }

    companion object {
        val current: LocaleWrapper
            get() {
                // The first locale of the default scope is taken as the current one.
                val platformLocale = DefaultScopeHolder.getScope().locales[0]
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
