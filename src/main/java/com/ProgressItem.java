package com;

/**
 * Result item passed to ProgressListener.onResult; callers use it only as a type.
 */
public interface ProgressItem {
}
