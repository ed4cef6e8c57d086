/*
 * Keeps Compose's default text key mapping in a static field, fetched once when the class
 * initializes.
 */
package com;

import androidx.compose.foundation.text.KeyMapping;
import androidx.compose.foundation.text.KeyMappingKt;

public abstract class KeyMappings {
    public static final KeyMapping keyMapping = KeyMappingKt.getDefaultKeyMapping();

    public static final KeyMapping getKeyMapping() {
        return keyMapping;
    }
}
