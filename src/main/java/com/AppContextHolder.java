package com;

import android.content.Context;

import ru.belrolia.riadata.core.di.external.AppContextProvider;

/**
 * Gives the application context it was made with.
 */
public final class AppContextHolder implements AppContextProvider {
    private final Context appContext;

    public AppContextHolder(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public Context getAppContext() {
        return appContext;
    }
}
