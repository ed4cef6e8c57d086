/*
 * Keeps a final reference to the application passed in; no member reads it.
 */
package com;

import android.app.Application;

/**
 * Holds the application it was made for; WidgetApp creates one in onCreate.
 */
public final class AppManager {

    private final Application application;

    public AppManager(Application application) {
        this.application = application;
    }
}
