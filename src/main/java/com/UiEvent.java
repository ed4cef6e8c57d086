package com;

/**
 * Event passed to EventListener.onEvent; callers use no members.
 */
public interface UiEvent {
}
