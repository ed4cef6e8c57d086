/*
 * Compose State whose value can also be replaced through setValue.
 */
package com;

import androidx.compose.runtime.State;

public interface MutableValueState extends State {
    @Override
    Object getValue();
    void setValue(Object value);
}
