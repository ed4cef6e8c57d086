package com

import androidx.compose.foundation.interaction.Interaction

/**
 * Wraps a single Long so it can be passed where an Interaction is expected.
 */
class LongValue(val value: Long) : Interaction
