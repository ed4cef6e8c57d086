/*
 * Event holding one boolean success flag that is package-private and non-final, so same-package
 * code can change it after construction.
 */
package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

public class DoLogoutSent extends BaseEvent {
    boolean isSuccessful;

    public DoLogoutSent(boolean isSuccessful){
        this.isSuccessful = isSuccessful;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }
}
