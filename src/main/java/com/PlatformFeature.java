/*
 * Declares a feature that has a name and reports whether it is supported.
 */
package com;

public interface PlatformFeature {
    String getName();

    boolean isSupported();
}
