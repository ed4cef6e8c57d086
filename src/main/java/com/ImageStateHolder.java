package com;

/**
 * Empty abstract holder with no members.
 */
public abstract class ImageStateHolder {
}
