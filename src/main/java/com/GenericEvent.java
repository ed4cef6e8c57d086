package com;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * Event with no data of its own.
 */
public class GenericEvent extends BaseEvent {
}
