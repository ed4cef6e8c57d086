/*
 * Stores a color space as one Long inside an inline value class, with packOf's first argument in
 * the upper 32 bits and its second in the lower 32. getModelId reads the upper half, and toString
 * maps the four predefined packs back to names.
 */
package com

@JvmInline
value class ColorSpace internal constructor(private val packed: Long) {

    internal fun getModelId(): Int {
        return (packed shr 32).toInt()
    }

    companion object {
        // If you add a color space make sure to update nameOf() below
        val Rgb = ColorSpace(packOf(3, 0))
        val Xyz = ColorSpace(packOf(3, 1))
        val Lab = ColorSpace(packOf(3, 2))
        val Cmyk = ColorSpace(packOf(4, 3))

        private fun nameOf(pack: Long) = when (pack) {
            Rgb.packed -> "Rgb"
            Xyz.packed -> "Xyz"
            Lab.packed -> "Lab"
            Cmyk.packed -> "Cmyk"
            else -> "Unknown"
        }

        /**
         * For example, packOf(4, 3) gives (4 shl 32) or 3, so Cmyk.getModelId() returns 4; masking
         * with 0xffffffffL keeps a negative second argument out of the upper half.
         */
        private fun packOf(id: Int, componentCount: Int) =
            componentCount.toLong().and(0xffffffffL) or id.toLong().shl(32)
    }

    override fun toString() = nameOf(packed)
}
