/*
 * Holds one token of a title as start and end offsets into that title, with the end exclusive as
 * String.substring uses it, plus whether insertTitleKeyword should color the token.
 */
package ru.belrolia.reader5.util;

public final class SpannableIndices {
    private boolean inserted;
    private int mEndIndex;
    private int mStartIndex;

    public SpannableIndices(int mStartIndex, int mEndIndex, boolean inserted) {
        this.mStartIndex = mStartIndex;
        this.mEndIndex = mEndIndex;
        this.inserted = inserted;
    }

    public final boolean getInserted() {
        return inserted;
    }

    public final int getMEndIndex() {
        return mEndIndex;
    }

    public final int getMStartIndex() {
        return mStartIndex;
    }

    public final void setInserted(boolean z) {
        inserted = z;
    }

    public final void setMEndIndex(int i) {
        mEndIndex = i;
    }

    public final void setMStartIndex(int i) {
        mStartIndex = i;
    }
}
