package com;

/**
 * Declares no members; ProvidedValuesHolder extends it.
 */
public interface ProvidedValuesBase {
}
