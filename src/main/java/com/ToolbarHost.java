/*
 * A single callback; implementations decide how the toolbar is hidden.
 */
package com;

/**
 * An activity whose toolbar a screen part (the quiz on tablets) may hide.
 */
public interface ToolbarHost {
    void hideToolbar();
}
