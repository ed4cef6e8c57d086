/*
 * Looks up Long ids by name and accepts ChangeListener registrations.
 */
package com;

public interface KeyedRegistry {
    Long findIdByName(String pName);

    void registerListener(ChangeListener pListener);
}
