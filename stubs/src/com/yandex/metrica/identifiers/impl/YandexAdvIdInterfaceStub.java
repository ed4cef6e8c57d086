package com.yandex.metrica.identifiers.impl;

import android.os.IBinder;

/**
 * Stand-in for the binder stub of AppMetrica's Yandex advertising id interface (a closed SDK, not
 * on Maven Central): asInterface wraps the binder.
 */
public final class YandexAdvIdInterfaceStub {

    /**
     * A null binder still gets a wrapper, where generated binder stubs return null.
     */
    public static YandexAdvIdInterface asInterface(IBinder binder) {
        return () -> binder;
    }
}
