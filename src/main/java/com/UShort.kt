/*
 * Treats a Short as unsigned 16-bit: compareTo and toString mask to 0..65535, so -1 reads as
 * 65535.
 */
package com

@JvmInline
public value class UShort(public val value: Short) : Comparable<UShort> {
    override operator fun compareTo(other: UShort): Int = (value.toInt() and 0xFFFF).compareTo(other.value.toInt() and 0xFFFF)

    override fun toString(): String = (value.toInt() and 0xFFFF).toString()

    public companion object
}
