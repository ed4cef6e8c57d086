/*
 * Controls whether a window's decor fits the system windows, using the platform call on API 30 and
 * above. Older versions fall back to system UI visibility flags. The helper also builds an
 * AndroidX insets controller for a window and view.
 */
package com;

import androidx.core.view.WindowInsetsControllerCompat;
import android.os.Build;
import android.view.View;
import android.view.Window;

public abstract class WindowInsetsHelper {

    public static WindowInsetsControllerCompat createInsetsController(Window window, View view) {
        return new WindowInsetsControllerCompat(window, view);
    }

    public static void applyDecorFitsSystemWindows(Window window, boolean enabled) {
        // API 30 and above use Window.setDecorFitsSystemWindows; older versions fall back to the
        // flag approach.
        if (Build.VERSION.SDK_INT >= 30) {
            Api30Impl.setDecorFitsSystemWindows(window, enabled);
        } else {
            LegacyImpl.setLegacySystemUiFlags(window, enabled);
        }
    }

    public abstract static class Api30Impl {
        public static void setDecorFitsSystemWindows(Window window, boolean enabled) {
            window.setDecorFitsSystemWindows(enabled);
        }
    }

    public abstract static class LegacyImpl {
        public static void setLegacySystemUiFlags(Window window, boolean enabled) {
            View rootView = window.getDecorView();
            // Reading the current flags first means only the three layout bits below change and
            // every other visibility bit is kept.
            int currentFlags = rootView.getSystemUiVisibility();

            // These flags let content lay out behind the status and navigation bars while keeping
            // the layout stable.
            int systemUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

            // fitting the system windows clears the layout flags, otherwise they are set
            rootView.setSystemUiVisibility(enabled
                    ? currentFlags & ~systemUiFlags
                    : currentFlags | systemUiFlags);
        }
    }
}
