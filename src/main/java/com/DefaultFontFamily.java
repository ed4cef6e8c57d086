/*
 * Subclass of g34 built with a null argument, printing as FontFamily.Default.
 */
package com;

public final class DefaultFontFamily
extends g34 {
    @Override
    public String toString() {
        return "FontFamily.Default";
    }

    public DefaultFontFamily() {
        super(null);
    }
}
