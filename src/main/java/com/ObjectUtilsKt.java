/*
 * Builds short text about an object: its simple class name, its identity hash in hex, and a
 * toString-based label that falls back to the class name when toString throws.
 */
package com;

import kotlin.Result;

public abstract class ObjectUtilsKt {
    public static final String getSimpleClassName(Object obj) {
        return obj.getClass().getSimpleName();
    }

    /**
     * Example: an identity hash of 255 gives "ff".
     */
    public static final String identityHashHex(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    public static final String toSafeString(ig target) {
        Object result;
        // SelfDescribing targets use their toString alone, with no hash suffix.
        if (target instanceof SelfDescribing) {
            return target.toString();
        }
        try {
            Result.Companion companion = Result.Companion;
            // The concatenation calls target.toString, which may throw; a throw is caught and
            // wrapped as a failure result.
            result = Result.constructor_impl(target + "@" + identityHashHex(target));
        } catch (Throwable throwable) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(FailureFactory.createFailure(throwable));
        }
        // On failure, the runtime class name replaces the toString text, still followed by @ and
        // the hex identity hash.
        if (Result.exceptionOrNull_impl(result) != null) {
            result = target.getClass().getName() + "@" + identityHashHex(target);
        }
        return (String) result;
    }
}
