package com;

/**
 * Receives one float per call and reports nothing back.
 */
public interface FloatCallback {
    void accept(float f);
}
