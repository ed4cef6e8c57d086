/*
 * Abstracts creating a magnifier for a view with a density and a float. The companion picks the
 * implementation from the platform level.
 */
package com;

import androidx.compose.ui.unit.Density;
import android.os.Build;
import android.view.View;

import androidx.compose.foundation.MagnifierKt;

public interface MagnifierFactory {
    MagnifierFactoryCompanion COMPANION = MagnifierFactoryCompanion.instance;

    Magnifier createMagnifier(MagnifierScope magnifierScope, View view, Density density, float f);

    boolean isSupported();

    public final class MagnifierFactoryCompanion {
        public static final MagnifierFactoryCompanion instance = new MagnifierFactoryCompanion();

        /**
         * Throws UnsupportedOperationException when Compose reports no platform magnifier. API
         * level 28 gets the legacy factory, and any other supported level gets the modern one.
         */
        public final MagnifierFactory selectFactory() {
            if (!MagnifierKt.isPlatformMagnifierSupported$default(0, 1, null)) {
                throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
            }
            if (Build.VERSION.SDK_INT == 28) {
                return MagnifierFactoryLegacy.instance;
            }
            return MagnifierFactoryModern.instance;
        }
    }
}
