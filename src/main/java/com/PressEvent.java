package com;

/**
 * Holds the press it was created with.
 */
public final class PressEvent implements androidx.compose.foundation.interaction.PressInteraction {
    /**
     * Reference to the caller's object as passed in.
     */
    public final LongValue press;

    public PressEvent(LongValue press) {
        this.press = press;
    }

    public final LongValue getPress() {
        return press;
    }
}
