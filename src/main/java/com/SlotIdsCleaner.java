/*
 * Acts as a Compose slot reuse policy that keeps no inactive slots and treats no two slots as
 * compatible, so Compose does not reuse subcomposed content between slots.
 */
package com;

public final class SlotIdsCleaner implements androidx.compose.ui.layout.SubcomposeSlotReusePolicy {
    public static final SlotIdsCleaner instance = new SlotIdsCleaner();

    @Override // com.SlotCallback
    public void getSlotsToRetain(androidx.compose.ui.layout.SubcomposeSlotReusePolicy.SlotIdsSet slotIds) {
        // Emptying the set means none of the inactive slots are retained for later reuse.
        slotIds.clear();
    }

    @Override // com.SlotCallback
    public boolean areCompatible(Object obj, Object obj2) {
        return false;
    }
}
