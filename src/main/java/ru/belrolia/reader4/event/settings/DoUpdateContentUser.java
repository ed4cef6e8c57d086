/*
 * Final, immutable holder of an int type and a string, not a BaseEvent subclass; the constructor
 * takes type before data.
 */
package ru.belrolia.reader4.event.settings;

public final class DoUpdateContentUser {
    private final String data;
    private final int type;

    public DoUpdateContentUser(int type, String data){
        this.type = type;
        this.data = data;
    }

    public final String getData() {
        return this.data;
    }

    public final int getType() {
        return this.type;
    }
}
