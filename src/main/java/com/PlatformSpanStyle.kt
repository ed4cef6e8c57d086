package com

class PlatformSpanStyle {
    companion object {
        val Default: PlatformSpanStyle = PlatformSpanStyle()
    }

    /**
     * This type carries no fields, so merging always returns this instance.
     */
    fun merge(other: PlatformSpanStyle?): PlatformSpanStyle {
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any two PlatformSpanStyle instances compare equal.
        if (other == null || other !is PlatformSpanStyle) return false
        return true
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun toString(): String {
        return "PlatformSpanStyle()"
    }
}
