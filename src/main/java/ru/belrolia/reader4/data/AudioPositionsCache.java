/*
 * Serializable holder for one map from integer keys to long values, kept and handed back as the
 * same object.
 */
package ru.belrolia.reader4.data;

import java.io.Serializable;
import java.util.Map;

public final class AudioPositionsCache implements Serializable {
    private Map<Integer, Long> position;

    public final Map<Integer, Long> getPosition() {
        return position;
    }

    public final void setPosition(Map<Integer, Long> map) {
        this.position = map;
    }
}
