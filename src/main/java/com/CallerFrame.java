/*
 * Declares a frame that can return the frame that called it.
 */
package com;

public interface CallerFrame {

    CallerFrame getCallerFrame();
}
