package com;

/**
 * Node provider returned by ModifierProvider.getNodeProvider; callers use it only as a type.
 */
public interface NodeProvider {
}
