/*
 * Reaches two View methods by reflection and adds a layout-direction check. The static block looks
 * up computeFitSystemWindows once and caches it. If that lookup fails the field stays null and
 * computeFitSystemWindows does nothing. makeOptionalFitsSystemWindows looks its method up again on
 * every call. Exceptions from the reflective calls are swallowed, so callers get no signal that a
 * call did not happen.
 */
package com;

import androidx.core.view.ViewCompat;
import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class FitSystemWindowsCompat {
    public static Method computeFitSystemWindowsMethod;

    static {
        try {
            // getDeclaredMethod, unlike getMethod, also finds non-public methods, but only those
            // declared on View itself.
            Method declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
            computeFitSystemWindowsMethod = declaredMethod;
            if (!declaredMethod.isAccessible()) {
                computeFitSystemWindowsMethod.setAccessible(true);
            }
        } catch (NoSuchMethodException ignored) {
        }
    }

    public static void computeFitSystemWindows(View view, Rect rect, Rect rect2) {
        Method method = computeFitSystemWindowsMethod;
        if (method != null) {
            try {
                method.invoke(view, rect, rect2);
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean isFitSystemWindowsRtl(View view) {
        // ViewCompat's layout direction value 1 is RTL, so this returns true only for
        // right-to-left views.
        return ViewCompat.getLayoutDirection(view) == 1;
    }

    public static void makeOptionalFitsSystemWindows(View view) {
        try {
            // getMethod searches only public methods, inherited ones included, on the view's
            // runtime class.
            Method method = view.getClass().getMethod("makeOptionalFitsSystemWindows");
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            method.invoke(view);
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException ignored) {
        }
    }
}
