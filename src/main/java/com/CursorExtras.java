/*
 * Attaches a Bundle of extras to a Cursor through Cursor.setExtras. Both arguments are checked
 * first, so a null cursor or bundle throws before anything is set.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.database.Cursor;
import android.os.Bundle;

public final class CursorExtras {

    public static final CursorExtras INSTANCE = new CursorExtras();

    public static final void setCursorExtras(Cursor c, Bundle extras) {
        Intrinsics.checkNotNullParameter(c, "cursor");
        Intrinsics.checkNotNullParameter(extras, "extras");
        c.setExtras(extras);
    }
}
