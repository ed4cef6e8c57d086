/*
 * Callbacks that take list positions: a swipe, a move, a check on whether a move is allowed, and
 * removal.
 */
package com;

public interface ItemMoveCallback {
    void onItemSwiped(int from, int to);
    void onItemMoved(int from, int to);
    boolean canMove(int from, int to);

    void remove(int position);
}
