/*
 * Picks the main coroutine dispatcher once, during class initialization, and keeps it in
 * mainDispatcher. Service entries found through ServiceLoader are compared by priority, and the
 * winner builds the dispatcher. An empty result, a null dispatcher or any error leads to a
 * fallback dispatcher instead.
 */
package com;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import kotlin.sequences.SequencesKt;

public final class MainDispatcherLoader {
    public static final boolean FAST_SERVICE_LOADER;
    public static final MainDispatcherLoader INSTANCE;
    public static final MainDispatcher mainDispatcher;

    static {
        // The property is still read, but the fast loader stays disabled.
        FAST_SERVICE_LOADER = false;
        // FAST_SERVICE_LOADER is final and false, so loadMainDispatcher always takes the
        // ServiceLoader branch and never consults ServiceRegistry.
        INSTANCE = new MainDispatcherLoader();
        PrefsDefaults.booleanOrDefault("kotlinx.coroutines.fast.service.loader", true);
        mainDispatcher = INSTANCE.loadMainDispatcher();
    }

    public final MainDispatcher loadMainDispatcher() {
        MainDispatcher createFallback;
        try {
            List services = FAST_SERVICE_LOADER ? ServiceRegistry.INSTANCE.getServices() : SequencesKt.ﹶ(SequencesKt.ʽ(ServiceLoader.load(ServiceLoaderEntry.class, ServiceLoaderEntry.class.getClassLoader()).iterator()));
            Iterator it = services.iterator();
            Object next = null;
            // The highest priority wins. On equal priorities the earlier entry stays, because the
            // swap needs a strictly greater value; for example, priorities 1, 5, 5 pick the first
            // 5.
            if (it.hasNext()) {
                next = it.next();
                if (it.hasNext()) {
                    int priority = ((ServiceLoaderEntry) next).getPriority();
                    do {
                        Object next2 = it.next();
                        int priority2 = ((ServiceLoaderEntry) next2).getPriority();
                        if (priority < priority2) {
                            next = next2;
                            priority = priority2;
                        }
                    } while (it.hasNext());
                }
            }
            ServiceLoaderEntry serviceLoaderEntry = (ServiceLoaderEntry) next;
            // An empty list, or a null from createDispatcher, yields the fallback without a cause.
            // A throwable from anywhere above is passed into the fallback instead.
            return (serviceLoaderEntry == null || (createFallback = DispatcherFallback.createDispatcher(serviceLoaderEntry, services)) == null) ? DispatcherFallback.createFallback(null, null, 3, null) : createFallback;
        } catch (Throwable th) {
            return DispatcherFallback.createFallback(th, null, 2, null);
        }
    }
}
