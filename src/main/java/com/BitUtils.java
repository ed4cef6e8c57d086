package com;

public abstract class BitUtils {

	// Within each 3-bit group, bit 1 becomes (b1 | b2) and bit 2 becomes (b1 & b2); bit 0 is kept.
	public static final int mix(final int v) {
		// Bits 30 and 31 form a partial group and pass through unchanged; e.g. 4 becomes 2.
		return ( 0xc9249249 & v ) |
				( ( 0x24924924 & v ) >> 0x01 ) | ( 0x12492492 & v ) |
				( ( ( 0x12492492 & v ) << 0x01 ) & ( 0x24924924 & v ) );
	}
}
