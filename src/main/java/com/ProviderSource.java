/*
 * Declares one method that supplies a Compose State value.
 */
package com;

import androidx.compose.runtime.State;

public interface ProviderSource {
   State provideValue();
}
