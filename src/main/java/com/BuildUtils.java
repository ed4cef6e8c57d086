/*
 * Static helpers that wrap an invocation handler in a single-interface dynamic proxy, and look a
 * URL up in a collection, also accepting its ":dev" form on eng or userdebug builds.
 */
package com;

import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collection;

public abstract class BuildUtils {

    public static Object createProxy(Class clazz, InvocationHandler handler) {
        // A null handler yields null instead of a proxy.
        if (handler == null) return null;
        Object proxy = Proxy.newProxyInstance(
            BuildUtils.class.getClassLoader(),
            new Class[] { clazz },
            handler
        );
        return clazz.cast(proxy);
    }

    public static boolean containsWithDevSuffix(Collection processedUrls, String url) {
        // Since && binds tighter than ||, the ":dev" lookup runs only when the plain URL is absent
        // on a debug build.
        return processedUrls.contains(url) || BuildUtils.isDebugBuild() && processedUrls.contains(url + ":dev");
    }

    public static boolean isDebugBuild() {
        String type = Build.TYPE;
        return "eng".equals(type) || "userdebug".equals(type);
    }
}
