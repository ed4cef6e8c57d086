/*
 * Answers whether a ListView can still scroll in a given direction and scrolls it by a pixel
 * offset. Horizontal scrolling is always refused; vertical checks compare visible positions with
 * the item count and child edges with the list bounds.
 */
package com;

import androidx.core.widget.ListViewCompat;
import android.widget.ListView;

// Scroll helper working on a ListView.
public class ListViewScrollHelper extends ScrollHelper {
    public final ListView listView;

    public ListViewScrollHelper(ListView listView) {
        super(listView);
        this.listView = listView;
    }

    @Override
    public boolean canScrollHorizontal(int orientation) {
        return false;
    }

    @Override
    public boolean canScrollVertical(int direction) {
        // An empty list can scroll neither way, which also keeps getChildAt from being reached
        // with no children.
        final int itemCount = listView.getCount();

        if (itemCount == 0) {
            return false;
        }

        final int visibleItemCount = listView.getChildCount();
        final int visibleTopPosition = listView.getFirstVisiblePosition();
        final int visibleEndPosition = visibleTopPosition + visibleItemCount;

        if (direction > 0) {
            // at the end and the last item is fully visible
            if (visibleEndPosition >= itemCount &&
                    listView.getChildAt(visibleItemCount - 1).getBottom() <= listView.getHeight())
                return false;
        } else if (direction < 0) {
            // at the beginning and the first item is fully visible
            if (visibleTopPosition <= 0 && listView.getChildAt(0).getTop() >= 0)
                return false;
        } else {
            // A direction of zero asks for no movement and counts as unscrollable.
            return false;
        }

        return true;
    }

    @Override
    public void scrollBy(int x, int y) {
        // Only y is used; x is ignored because the list scrolls vertically.
        ListViewCompat.scrollListBy(listView, y);
    }
}
