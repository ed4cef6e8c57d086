/*
 * Immutable event carrying one tab index, stored as given without any range check.
 */
package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

public class SelectedGdprTab extends BaseEvent {

    private final int mIndex;

    public SelectedGdprTab(int index) {

        this.mIndex = index;
    }



    public int getIndex() {
        return mIndex;
    }

}
