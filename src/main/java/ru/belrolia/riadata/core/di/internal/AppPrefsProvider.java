/*
 * Returns a SharedPreferences instance; AppPrefsProviderImpl implements it.
 */
package ru.belrolia.riadata.core.di.internal;

import android.content.SharedPreferences;

public interface AppPrefsProvider {
    SharedPreferences prefs();
}
