package com;

/**
 * A single-method source of a State value.
 */
public interface ProviderSource {
   State provideValue();
}
