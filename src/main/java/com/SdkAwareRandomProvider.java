/*
 * Overrides Kotlin's default platform Random. It returns a thread-local random when the SDK level
 * is 34 or more, or unknown, and otherwise the JDK7 implementation's choice. The level is read
 * once, by reflection, in SdkVersion's static initializer.
 */
package com;

import java.lang.reflect.Field;

import kotlin.random.Random;

public class SdkAwareRandomProvider extends kotlin.internal.jdk7.JDK7PlatformImplementations {


    @SuppressWarnings("SameParameterValue")
    private boolean isSdkAtLeast(int targetSdkInt) {
        Integer sdkInt = SdkVersion.sdkInt;
        // A null level, as when android.os.Build cannot be loaded, counts as meeting any target.
        return sdkInt == null || sdkInt >= targetSdkInt;
    }

    @Override
    public Random defaultPlatformRandom() {
        return isSdkAtLeast(34)
                ? new kotlin.random.jdk8.PlatformThreadLocalRandom()
                : super.defaultPlatformRandom();
    }

    public static final class SdkVersion {
        public static final SdkVersion INSTANCE = new SdkVersion();
        public static final Integer sdkInt;

        // Read reflectively; a missing or non-positive value leaves it null
        static {
            Integer resolvedSdkInt;
            try {
                Class<?> buildVersionClass = Class.forName("android.os.Build$VERSION");
                Field sdkIntField = buildVersionClass.getField("SDK_INT");
                Object value = sdkIntField.get(null);
                // A field value that is not an Integer is treated like a failed read.
                resolvedSdkInt = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable ignored) {
                resolvedSdkInt = null;
            }
            sdkInt = resolvedSdkInt != null && resolvedSdkInt > 0 ? resolvedSdkInt : null;
        }
    }
}
