/*
 * Empty BaseEvent subclass that carries no data, so its type alone matters.
 */
package ru.belrolia.reader4.event.search;

import ru.belrolia.reader4.event.BaseEvent;

public class CloseSearch extends BaseEvent {
}
