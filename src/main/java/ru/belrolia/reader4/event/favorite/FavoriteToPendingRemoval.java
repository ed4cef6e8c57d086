/*
 * Immutable event carrying one int position, set at construction and returned unchanged by
 * getPosition.
 */
package ru.belrolia.reader4.event.favorite;

import ru.belrolia.reader4.event.BaseEvent;

public class FavoriteToPendingRemoval extends BaseEvent {
        final private int mPosition;

        public FavoriteToPendingRemoval(int position) {
            this.mPosition = position;
        }

        public int getPosition() {
            return mPosition;
        }
}
