/*
 * Payload-free event; receivers react to its type alone.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.event.BaseEvent;

public class WarningBanViewClosedEvent extends BaseEvent {
    public WarningBanViewClosedEvent() {
    }
}
