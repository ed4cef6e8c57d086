/*
 * Empty BaseEvent subclass that carries no data, so its type alone matters.
 */
package ru.belrolia.reader4.event.feed;

import ru.belrolia.reader4.event.BaseEvent;

public class SetNewsToStart extends BaseEvent {
}
