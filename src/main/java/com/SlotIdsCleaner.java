package com;

/**
 * Callback that empties the given slot ids and reports no match for any pair.
 */
public final class SlotIdsCleaner implements SlotCallback {
    public static final SlotIdsCleaner instance = new SlotIdsCleaner();

    @Override // com.SlotCallback
    public void clear(SlotCallback.SlotIds slotIds) {
        slotIds.clear();
    }

    @Override // com.SlotCallback
    public boolean matches(Object obj, Object obj2) {
        return false;
    }
}
