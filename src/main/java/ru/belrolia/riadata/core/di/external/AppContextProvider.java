/*
 * Supplies the Android Context that AppPrefsProviderImpl uses to open preferences.
 */
package ru.belrolia.riadata.core.di.external;

import android.content.Context;

public interface AppContextProvider {
    Context getAppContext();
}
