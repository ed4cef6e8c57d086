/*
 * Single-method callback that assigns a value to a Compose semantics property key.
 */
package com;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

public interface SemanticsSetter {
    void setValue(SemanticsPropertyKey propertyKey, Object value);
}
