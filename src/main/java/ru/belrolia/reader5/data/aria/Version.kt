/*
 * Represents an OS or agent version as a sealed type whose two subclasses each report a fixed
 * family name and compute major, minor and patch on every read by splitting their version string
 * through getLimitedVersion, giving Unknown when the string has too few parts.
 */
package ru.belrolia.reader5.data.aria

import java.io.Serializable

sealed class Version : Serializable {

    companion object {

        const val DEFAULT_VALUE = "Unknown"

        private const val MAJOR_LIMIT = 2
        private const val MINOR_LIMIT = 3
        private const val PATCH_LIMIT = 4

    }

    abstract var major: String
    abstract var minor: String
    abstract var patch: String

    abstract val family: String

    class Os(val version: String) : Version() {

        // Parts are always derived from the version; assigned values are ignored
        override var major: String
            get() = getLimitedVersion(version, MAJOR_LIMIT)
            set(_) {}
        override var minor: String
            get() = getLimitedVersion(version, MINOR_LIMIT)
            set(_) {}
        override var patch: String
            get() = getLimitedVersion(version, PATCH_LIMIT)
            set(_) {}

        override val family : String
            get() = "android"

    }

    class Agent(val version: String) : Version() {

        // Parts are always derived from the version; assigned values are ignored
        override var major: String
            get() = getLimitedVersion(version, MAJOR_LIMIT)
            set(_) {}
        override var minor: String
            get() = getLimitedVersion(version, MINOR_LIMIT)
            set(_) {}
        override var patch: String
            get() = getLimitedVersion(version, PATCH_LIMIT)
            set(_) {}

        override val family: String
            get() = "sputnik-africa"

    }

    fun getLimitedVersion(version: String, limit: Int): String {

        val digits = version.split(".", limit = limit)

        if (digits.isEmpty()) return DEFAULT_VALUE
        // Guards index limit - 2: 1.2 with limit 4 has two pieces and 4 > 3, so patch is Unknown,
        // while minor (3 > 3 is false) is 2.
        if (limit > digits.size + 1) return DEFAULT_VALUE

        // Limits start at 2, so the requested part is at index limit - 2
        return digits[limit - 2]
    }

}
