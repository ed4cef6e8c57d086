/*
 * Holds one integer selection that can be set, read back and cleared.
 */
package com;

public interface SelectionState {

    void clearSelection();

    void setSelection(int selection);

    int getSelection();
}
