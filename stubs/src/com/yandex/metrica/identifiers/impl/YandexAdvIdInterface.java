package com.yandex.metrica.identifiers.impl;

import android.os.IInterface;

/**
 * Stand-in for AppMetrica's binder interface to the Yandex advertising id service (a closed SDK,
 * not on Maven Central).
 */
public interface YandexAdvIdInterface extends IInterface {
}
