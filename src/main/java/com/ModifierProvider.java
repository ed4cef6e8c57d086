/*
 * Compose modifier element interface that exposes a NodeProvider through one getter.
 */
package com;

public interface ModifierProvider
extends androidx.compose.ui.Modifier.Element {
    public NodeProvider getNodeProvider();
}
