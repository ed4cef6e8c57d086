/*
 * Packs and reads bit fields of an int flag word: the low three bits (0x07), bits 3 and 4 (0x18),
 * and bit 5 (0x20).
 */
package com;

public abstract class BitFlags {
  public static int normalizeFlags(int flags) {
    // ORing two zeros leaves flags unchanged, so this returns its input as is.
    return combineFlags(flags, /* mode= */ 0, /* type= */ 0);
  }

  public static int combineFlags(int flags, int mode, int type) {
    return flags | mode | type;
  }

  public static int getModeMask(int flags) {
    return flags & (0x08 | 0x10);
  }

  public static int getTypeMask(int flags) {
    return flags & 0x07;
  }

  public static int getFlagMask(int flags) {
    return flags & 0x20;
  }
}
