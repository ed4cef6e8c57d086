/*
 * Forwards four android.view.ViewStructure calls through a singleton after a Kotlin null check on
 * the structure. Each method returns whatever the platform call returns.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.view.ViewStructure;

public final class ViewStructureHelper {

    public static final ViewStructureHelper INSTANCE = new ViewStructureHelper();

    /**
     * Returns the index where the newly added children start, which is the first index to pass to
     * newChildStructure.
     */
    public final int addChildCount(ViewStructure structure, int count) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        return structure.addChildCount(count);
    }

    public final ViewStructure newChildStructure(ViewStructure structure, int index) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        return structure.newChild(index);
    }

    public final void setDimensions(ViewStructure structure, int left, int top, int scrollX, int scrollY, int width, int height) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        structure.setDimens(left, top, scrollX, scrollY, width, height);
    }

    public final void setStructureId(ViewStructure structure, int id, String packageName, String typeName, String entryName) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        structure.setId(id, packageName, typeName, entryName);
    }
}
