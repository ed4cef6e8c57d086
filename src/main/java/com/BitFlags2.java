/*
 * Static helpers that set bit 0x80 in an int, and mask out bit 0x80 or 0x40.
 */
package com;

public abstract class BitFlags2 {

    public static int withFlag80(int flag) {
        return flag | 0x00 | 0x00 | 0x00 | 0x80;
    }

    public static int getFlag80(int flag) {
        return flag & 0x80;
    }

    public static int getFlag40(int flag) {
        return flag & 0x40;
    }

}
