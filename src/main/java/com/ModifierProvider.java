package com;

/**
 * Modifier element that supplies a node provider.
 */
public interface ModifierProvider
extends UiModifier.Element {
    public NodeProvider getNodeProvider();
}
