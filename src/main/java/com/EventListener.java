/*
 * Declares a callback interface that receives one UiEvent per call.
 */
package com;

public interface EventListener {

    void onEvent(UiEvent uiEvent);
}
