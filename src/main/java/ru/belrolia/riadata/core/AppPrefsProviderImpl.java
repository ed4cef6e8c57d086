/*
 * Opens the app's SharedPreferences, taking the Context and the file name from two injected
 * providers that the constructor requires to be non-null.
 */
package ru.belrolia.riadata.core;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import ru.belrolia.riadata.core.di.external.AppContextProvider;
import ru.belrolia.riadata.core.di.external.SharedPrefsNameProvider;
import ru.belrolia.riadata.core.di.internal.AppPrefsProvider;

public final class AppPrefsProviderImpl implements AppPrefsProvider {
    private final AppContextProvider appContextProvider;
    private final SharedPrefsNameProvider sharedPrefsNameProvider;

    public AppPrefsProviderImpl(AppContextProvider appContextProvider, SharedPrefsNameProvider sharedPrefsNameProvider) {
        Intrinsics.checkNotNullParameter(appContextProvider, "appContextProvider");
        Intrinsics.checkNotNullParameter(sharedPrefsNameProvider, "sharedPrefsNameProvider");
        this.appContextProvider = appContextProvider;
        this.sharedPrefsNameProvider = sharedPrefsNameProvider;
    }

    @Override // ru.belrolia.riadata.core.di.internal.AppPrefsProvider
    public SharedPreferences prefs() {
        SharedPreferences sharedPreferences = this.appContextProvider.getAppContext().getSharedPreferences(this.sharedPrefsNameProvider.getSharedPrefName(), 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "appContextProvider.getAp…me, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }
}
