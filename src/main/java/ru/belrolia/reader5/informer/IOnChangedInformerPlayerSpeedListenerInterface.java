/*
 * Callback that receives the informer player's new speed as an int.
 */
package ru.belrolia.reader5.informer;

public interface IOnChangedInformerPlayerSpeedListenerInterface {
    void onChangedPlayerSpeed(int pSpeed);
}
