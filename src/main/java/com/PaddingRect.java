/*
 * Holds four int edge values for padding; the fields are public, so direct writes and the setters
 * change the same state.
 */
package com;

public class PaddingRect extends BaseBox {
    /**
     * Every edge starts at zero, the default for an int field.
     */
    public int bottom;
    public int left;
    public int right;
    public int top;

    public int getLeft() {
        return this.left;
    }

    public int getTop() {
        return this.top;
    }

    public int getRight() {
        return this.right;
    }

    public int getBottom() {
        return this.bottom;
    }

    public void setLeft(int i) {
        this.left = i;
    }

    public void setTop(int i) {
        this.top = i;
    }

    public void setRight(int i) {
        this.right = i;
    }

    public void setBottom(int i) {
        this.bottom = i;
    }
}
