package com;

/**
 * Base listener type; CompositeListener and ProgressListener extend it and use no members.
 */
public interface BaseListener {
}
