/*
 * Contract only; implementations decide what the value means and what release frees.
 */
package com;

/**
 * Holds an int value that can be released.
 */
public interface TaskQueue {
    int getValue();

    void release();
}
