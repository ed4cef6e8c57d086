/*
 * Creates a ShortcutInfo.Builder for the given context and shortcut id, leaving every other
 * setting to the caller.
 */
package com;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public abstract class ShortcutBuilders {
    public static ShortcutInfo.Builder createShortcutBuilder(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }
}
