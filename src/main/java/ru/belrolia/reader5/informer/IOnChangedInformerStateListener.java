/*
 * Callback that is told whether the informer is becoming visible or hidden.
 */
package ru.belrolia.reader5.informer;

public interface IOnChangedInformerStateListener {
    void onChangedState(boolean pVisible);
}
