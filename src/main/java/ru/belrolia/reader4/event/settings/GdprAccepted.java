/*
 * Data-free event whose explicit constructor adds nothing to the default one.
 */
package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

public class GdprAccepted extends BaseEvent {
    public GdprAccepted() {
    }
}
