/*
 * Interface extending Compose's AnimationSpec, adding no members of its own.
 */
package com;

public interface ResourceHolder2
extends androidx.compose.animation.core.AnimationSpec {
}
