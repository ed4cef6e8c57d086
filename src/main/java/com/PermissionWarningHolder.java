/*
 * Keeps the current permission warning type in Compose snapshot state, starting at None, so UI
 * reading typeState updates when setWarningType stores a new value.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import android.content.Context;

import ru.belrolia.riadata.core.permissionHelper.PermissionWarningType;

public final class PermissionWarningHolder implements PermissionWarningHandler {
    public final Context context;
    public final MutableState typeState;

    public PermissionWarningHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Under structural equality, storing a type equal to the current one does not count as a
        // change.
        this.typeState = SnapshotStateKt.mutableStateOf(PermissionWarningType.None, SnapshotStateKt.structuralEqualityPolicy());
    }

    public MutableState getTypeState() {
        return this.typeState;
    }

    @Override
    public void setWarningType(PermissionWarningType permissionWarningType) {
        // A null type is rejected before the state is written.
        Intrinsics.checkNotNullParameter(permissionWarningType, "type");
        getTypeState().setValue(permissionWarningType);
    }
}
