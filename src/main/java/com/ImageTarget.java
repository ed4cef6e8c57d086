package com;

/**
 * Target of an image load passed to DrawableTargetListener; callers use no members.
 */
public interface ImageTarget {
}
