/*
 * Process-wide singleton that records three pieces of informer state: a position for each of three
 * informer kinds (online, breaking and player), which kind is selected, and whether the informer
 * is open. Every getter and setter locks on INSTANCE, so threads share one consistent view of this
 * state. Closing the informer also clears the selection.
 */
package ru.belrolia.reader5.informer;

import kotlin.collections.CollectionsKt;
import java.util.List;

public final class InfStateHolder {

    public static final InfStateHolder INSTANCE = new InfStateHolder();

    /**
     * Private indexes into positions; the public getters and setters only ever pass these three.
     */
    private static final int ONLINE = 0;
    private static final int BREAKING = 1;
    private static final int PLAYER = 2;

    /**
     * Position codes that are stored without validation, so any int that is passed in is kept.
     */
    public static final int POSITION_NONE = 0;
    public static final int POSITION_ALONE = 1;
    public static final int POSITION_LEFT = 2;
    public static final int POSITION_RIGHT = 3;
    public static final int POSITION_MIDDLE = 4;

    public static final int SELECTED_NONE = 0;
    public static final int SELECTED_ONLINE = 1;
    public static final int SELECTED_PUSH = 2;
    public static final int SELECTED_PLAYER = 3;

    // Indexed by ONLINE, BREAKING, PLAYER
    private static final List<Integer> positions = CollectionsKt.mutableListOf(
            POSITION_NONE, POSITION_NONE, POSITION_NONE
    );

    /**
     * Static fields are guarded by the instance lock; the constructor is private and the only
     * instance is INSTANCE, so every access uses the same lock.
     */
    private static int selectedState = SELECTED_NONE;
    private static boolean isOpened = false;

    private InfStateHolder() {
    }

    private int getPositionImpl(int pIdx) {
        synchronized (this) {
            return positions.get(pIdx);
        }
    }

    /**
     * The argument order is the position value first and the index second, the reverse of
     * set(index, value).
     */
    private void setPositionImpl(int pPosition, int pIdx) {
        synchronized (this) {
            positions.set(pIdx, pPosition);
        }
    }

    public int getPositionBreaking() {
        return getPositionImpl(BREAKING);
    }

    public int getPositionOnline() {
        return getPositionImpl(ONLINE);
    }

    public int getPositionPlayer() {
        return getPositionImpl(PLAYER);
    }

    public int getSelectedState() {
        synchronized (this) {
            return selectedState;
        }
    }

    public boolean isOpenedState() {
        synchronized (this) {
            return isOpened;
        }
    }

    /**
     * Closing resets selectedState inside the same lock, so no reader sees a closed informer with
     * a selection still set; opening leaves the current selection unchanged.
     */
    public void setOpenedState(boolean pIsOpened) {
        synchronized (this) {
            isOpened = pIsOpened;

            if (!isOpened) {
                selectedState = SELECTED_NONE;
            }
        }
    }

    public void setPositionBreaking(int pPosition) {
        setPositionImpl(pPosition, BREAKING);
    }

    public void setPositionOnline(int pPosition) {
        setPositionImpl(pPosition, ONLINE);
    }

    public void setPositionPlayer(int pPosition) {
        setPositionImpl(pPosition, PLAYER);
    }

    /**
     * The value is not checked against the SELECTED_ constants.
     */
    public void setSelectedState(int pSelected) {
        synchronized (this) {
            selectedState = pSelected;
        }
    }
}
