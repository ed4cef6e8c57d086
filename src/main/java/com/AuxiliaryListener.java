package com;

/**
 * Auxiliary listener type; CompositeListener extends it and uses no members.
 */
public interface AuxiliaryListener {
}
