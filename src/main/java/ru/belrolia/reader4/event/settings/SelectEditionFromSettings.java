/*
 * Event naming an edition by id, value and an int name id, all fixed, plus a loading state that
 * can change after construction.
 */
package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

public class SelectEditionFromSettings extends BaseEvent {

    private final String editionId;
    private final String editionValue;
    private final int nameId;
    /**
     * The only mutable field; it is 0 until setStateHsLoading is called, since the constructor
     * never sets it.
     */
    private int stateHsLoading;

    public SelectEditionFromSettings(String editionId, String editionVal, int nameId) {
        this.editionId = editionId;
        this.editionValue = editionVal;
        this.nameId = nameId;
    }

    public String getEditionId() {
        return editionId;
    }

    public String getEditionValue() {
        return editionValue;
    }

    public int getNameId() {
        return nameId;
    }


    public int getStateHsLoading() {
        return stateHsLoading;
    }

    public void setStateHsLoading(int stateHsLoading) {
        this.stateHsLoading = stateHsLoading;
    }

}
