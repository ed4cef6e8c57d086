/*
 * Pair of no-argument callbacks, one for the beginning and one for the end.
 */
package com;

public interface TransitionCallbacks {

    void onBegin();

    void onEnd();
}
