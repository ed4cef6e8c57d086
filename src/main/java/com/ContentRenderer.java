/*
 * Produces Compose State from a flag, an interaction source and composer state.
 */
package com;

import androidx.compose.runtime.State;

public interface ContentRenderer {
   State render(boolean flag, androidx.compose.foundation.interaction.InteractionSource source, ContentState contentState, int changed);
}
