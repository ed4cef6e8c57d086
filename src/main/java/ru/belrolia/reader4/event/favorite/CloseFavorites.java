/*
 * Empty BaseEvent subclass with no fields; only its class distinguishes it.
 */
package ru.belrolia.reader4.event.favorite;

import ru.belrolia.reader4.event.BaseEvent;

public class CloseFavorites extends BaseEvent {
}
