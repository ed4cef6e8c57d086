/*
 * Exposes a single static method that takes one argument and returns nothing.
 */
package com;

public abstract class AdEventHelper {
    public static void handleEvent(com.yandex.mobile.ads.impl.ze.f event) {
    }
}
