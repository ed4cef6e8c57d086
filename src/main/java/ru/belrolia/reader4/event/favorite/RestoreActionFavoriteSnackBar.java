/*
 * Empty BaseEvent subclass; it holds no state, so its type is the payload.
 */
package ru.belrolia.reader4.event.favorite;

import ru.belrolia.reader4.event.BaseEvent;

public class RestoreActionFavoriteSnackBar extends BaseEvent {
}
