package com;

import androidx.compose.foundation.text.KeyMappingKt;

public abstract class KeyMappings {
    /**
     * Set once when the class initializes; the getter always returns this object.
     */
    public static final KeyCommandMapping keyMapping = KeyMappingKt.getDefaultKeyMapping();

    public static final KeyCommandMapping getKeyMapping() {
        return keyMapping;
    }
}
