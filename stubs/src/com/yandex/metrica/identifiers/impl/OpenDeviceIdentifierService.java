package com.yandex.metrica.identifiers.impl;

import android.os.IInterface;

/**
 * Stand-in for AppMetrica's binder interface to the open device identifier (OAID) service
 * (a closed SDK, not on Maven Central).
 */
public interface OpenDeviceIdentifierService extends IInterface {
}
