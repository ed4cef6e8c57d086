package com.yandex.metrica.identifiers.impl;

import android.os.IBinder;

/**
 * Stand-in for AppMetrica's proxy to an open device identifier service in another process
 * (a closed SDK, not on Maven Central): it only holds the binder.
 */
public class OpenDeviceIdentifierServiceProxy implements OpenDeviceIdentifierService {

    private final IBinder remote;

    public OpenDeviceIdentifierServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
