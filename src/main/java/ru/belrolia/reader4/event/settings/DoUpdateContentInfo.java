/*
 * Immutable holder of one string; unlike most events here it does not extend BaseEvent.
 */
package ru.belrolia.reader4.event.settings;

public class DoUpdateContentInfo {
    private final String mData;

    public DoUpdateContentInfo(String data){
        this.mData = data;
    }

    public String getData() {
        return mData;
    }

}
