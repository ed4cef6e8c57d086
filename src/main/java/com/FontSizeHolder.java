/*
 * A caller sets and reads the pending size, then calls commitFontSize to save it.
 */
package com;

/**
 * The screen that holds the font size chosen in the settings until it is saved.
 */
public interface FontSizeHolder {
    void commitFontSize();

    int getPendingFontSize();

    void setPendingFontSize(int pendingFontSize);
}
