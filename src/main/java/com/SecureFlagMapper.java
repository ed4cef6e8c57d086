/*
 * Turns a Compose SecureFlagPolicy into a yes or no secure flag: SecureOff gives false, SecureOn
 * gives true, and Inherit returns the caller's inherited flag.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.window.SecureFlagPolicy;

import kotlin.NoWhenBranchMatchedException;

public abstract class SecureFlagMapper {
    public static final boolean resolveSecureFlag(SecureFlagPolicy securePolicy, boolean inheritedFlag) {
        Intrinsics.checkNotNullParameter(securePolicy, "<this>");
        switch (securePolicy) {
            case SecureOff:
                return false;
            case SecureOn:
                return true;
            case Inherit:
                return inheritedFlag;
            default:
                // Reached only for a policy constant outside the three handled cases.
                throw new NoWhenBranchMatchedException();
        }
    }
}
