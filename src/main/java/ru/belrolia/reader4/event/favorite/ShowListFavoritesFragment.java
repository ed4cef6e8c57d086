/*
 * Data-free BaseEvent subclass, told apart from other events only by its class.
 */
package ru.belrolia.reader4.event.favorite;

import ru.belrolia.reader4.event.BaseEvent;

public class ShowListFavoritesFragment extends BaseEvent {
}
