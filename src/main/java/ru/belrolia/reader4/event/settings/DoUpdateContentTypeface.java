/*
 * Immutable event carrying one int, fixed at construction and returned unchanged by getData.
 */
package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

public class DoUpdateContentTypeface extends BaseEvent {

    private final int mData;

    public DoUpdateContentTypeface(int data){
        this.mData = data;
    }

    public int getData() {
        return mData;
    }

}
