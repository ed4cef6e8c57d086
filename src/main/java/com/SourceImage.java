package com;

/**
 * Source image an ImageRequest is built for; callers use no members.
 */
public interface SourceImage {
}
