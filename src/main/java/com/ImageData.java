package com;

/**
 * Image taken and returned by ImageFilter; callers use no members.
 */
public interface ImageData {
}
