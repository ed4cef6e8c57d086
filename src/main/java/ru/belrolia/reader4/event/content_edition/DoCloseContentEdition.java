/*
 * Empty BaseEvent subclass that carries no data, so its type alone matters.
 */
package ru.belrolia.reader4.event.content_edition;

import ru.belrolia.reader4.event.BaseEvent;

public class DoCloseContentEdition extends BaseEvent {
}
