package com;

/**
 * Posted on the event bus when the colour theme changes.
 */
public final class ThemeChangeEvent {
}
