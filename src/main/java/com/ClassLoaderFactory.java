/*
 * Builds a DelegateLastClassLoader that searches the given class path before falling back to the
 * supplied parent loader.
 */
package com;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaderFactory {
    public static DelegateLastClassLoader createDelegateLoader(String classPath, ClassLoader classLoader) {
        return new DelegateLastClassLoader(classPath, classLoader);
    }
}
