package com;

import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * Wraps an {@link ListUpdateCallback} and merges consecutive inserts, removals and
 * changes of the same type before passing them on to the wrapped callback.
 */
public class CoalescingUpdateCallback implements ListUpdateCallback {

    private static final int TYPE_NONE = 0;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_REMOVE = 2;
    private static final int TYPE_CHANGE = 3;

    public final ListUpdateCallback mWrapped;

    /**
     * The pending event not yet sent to mWrapped; TYPE_NONE means nothing is pending.
     */
    public int mLastEventType = TYPE_NONE;
    public int mLastEventPosition = -1;
    public int mLastEventCount = -1;
    public Object mLastEventPayload = null;

    /**
     * Creates a new callback that wraps another ListUpdateCallback.
     *
     * @param wrapped The ListUpdateCallback that will receive the merged changes.
     */
    public CoalescingUpdateCallback(ListUpdateCallback wrapped) {
        mWrapped = wrapped;
    }

    /**
     * {@inheritDoc}
     * <p>
     * If possible merges the insertion event with the immediately preceding insertion operation.
     * If, instead, this insertion exactly precedes previous insertion merges the two together.
     */
    @Override
    public void onInserted(int position, int count) {
        // An insert merges when it lands inside or at either end of the pending range, e.g.
        // pending 3 count 2 plus an insert at 5 of 1 gives 3 count 3.
        if (mLastEventType == TYPE_ADD && position >= mLastEventPosition
                && position <= mLastEventPosition + mLastEventCount) {
            mLastEventCount += count;
            mLastEventPosition = Math.min(position, mLastEventPosition);
            return;
        }

        dispatchLastEvent();
        mLastEventPosition = position;
        mLastEventCount = count;
        mLastEventType = TYPE_ADD;
    }

    /**
     * {@inheritDoc}
     * <p>
     * If possible this merges this removal operation with the immediately preceding removal
     * operation if they are adjacent.
     */
    @Override
    public void onRemoved(int position, int count) {
        // A removal merges when the pending start lies inside the new range, since earlier
        // removals shift positions down, e.g. pending 4 count 2, then 2 count 3, gives 2 count 5.
        if (mLastEventType == TYPE_REMOVE && mLastEventPosition >= position
                && mLastEventPosition <= position + count) {
            mLastEventCount += count;
            mLastEventPosition = position;
            return;
        }

        dispatchLastEvent();
        mLastEventPosition = position;
        mLastEventCount = count;
        mLastEventType = TYPE_REMOVE;
    }

    /**
     * {@inheritDoc}
     * <p>
     * If possible, merges this onChange operation with the immediately preceding onChange
     * operation if they intersect and share a payload reference.
     */
    @Override
    public void onChanged(int position, int count, Object payload) {
        // Since onChange events can overlap unlike add/remove we must extend the
        // range of the previous event such that it encapsulates both the new and old ranges.
        // Example: add 5-8 -> add 6-9 must result in add 5-9 not add 5-6 or add 6-8.
        if (mLastEventType == TYPE_CHANGE && !(position > mLastEventPosition + mLastEventCount
                || position + count < mLastEventPosition || mLastEventPayload != payload)) {
            // The merged range covers both ranges, e.g. change 5 count 3, then 7 count 4, gives 5
            // count 6. Payloads must be the same reference.
            int previousEnd = mLastEventPosition + mLastEventCount;
            mLastEventPosition = Math.min(position, mLastEventPosition);
            mLastEventCount = Math.max(previousEnd, position + count) - mLastEventPosition;
            return;
        }

        dispatchLastEvent();
        mLastEventPosition = position;
        mLastEventCount = count;
        mLastEventPayload = payload;
        mLastEventType = TYPE_CHANGE;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Dispatches the most recent event type to wrapped callback first, then passes this move
     * operation as a dispatch.
     */
    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // Moves are never merged; the pending event is flushed first so the wrapped callback sees
        // events in order.
        dispatchLastEvent();
        mWrapped.onMoved(fromPosition, toPosition);
    }

    /**
     * Dispatches the last event if it was modified to wrapped callback. This is a good chance to
     * call it if you want to make sure all changes are dispatched.
     */
    public void dispatchLastEvent() {
        if (mLastEventType == TYPE_NONE) {
            return;
        }

        switch (mLastEventType) {
            case TYPE_ADD:
                mWrapped.onInserted(mLastEventPosition, mLastEventCount);
                break;
            case TYPE_REMOVE:
                mWrapped.onRemoved(mLastEventPosition, mLastEventCount);
                break;
            case TYPE_CHANGE:
                mWrapped.onChanged(mLastEventPosition, mLastEventCount, mLastEventPayload);
                break;
        }

        // Position and count keep their old values; only the type and payload are reset.
        mLastEventPayload = null;
        mLastEventType = TYPE_NONE;
    }
}
