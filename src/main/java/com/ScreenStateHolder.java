package com;

/**
 * Empty abstract holder; subclasses provide the state.
 */
public abstract class ScreenStateHolder {
}
