package com;

/**
 * Subtype of ItemContainer.ChangeListener that adds no methods.
 */
public interface PlaybackListener extends ItemContainer.ChangeListener {
}
