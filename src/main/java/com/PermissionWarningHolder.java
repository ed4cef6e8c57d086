package com;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import ru.belrolia.riadata.core.permissionHelper.PermissionWarningType;

/**
 * Holds the current permission warning type as observable state; it starts as None.
 */
public final class PermissionWarningHolder implements PermissionWarningHandler {
    public final Context context;
    public final MutableValueState typeState;

    public PermissionWarningHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.typeState = StateFactory.mutableStateOf(PermissionWarningType.None, null, 2, null);
    }

    public MutableValueState getTypeState() {
        return this.typeState;
    }

    @Override
    public void setWarningType(PermissionWarningType permissionWarningType) {
        // A null type throws before the state is changed.
        Intrinsics.checkNotNullParameter(permissionWarningType, "type");
        getTypeState().setValue(permissionWarningType);
    }
}
