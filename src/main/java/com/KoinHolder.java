/*
 * Looks up the Koin container from the platform's default context on each call. Nothing is cached
 * here.
 */
package com;

import org.koin.mp.KoinPlatformTools;
import org.koin.core.Koin;

public final class KoinHolder {

    public static final KoinHolder INSTANCE = new KoinHolder();

    public static final Koin getKoin() {
        return KoinPlatformTools.INSTANCE.defaultContext().get();
    }
}
