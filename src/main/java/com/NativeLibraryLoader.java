/*
 * Adapts ReLinker's LibraryLoader contract to the platform. It loads libraries through
 * System.loadLibrary or System.load, converts between short names and lib*.so file names, and
 * reports the device's ABIs.
 */
package com;

import android.text.TextUtils;
import android.os.Build;

/**
 * @noinspection ALL
 */
public final class NativeLibraryLoader implements com.getkeepsafe.relinker.ReLinker.LibraryLoader {
    public NativeLibraryLoader() {}

    @Override public void loadLibrary(String libName) {
        System.loadLibrary(libName);
    }

    @Override public String mapLibraryName(String partialLibName) {
        // Names already in "lib*.so" form are returned unchanged.
        if (partialLibName.startsWith("lib") && partialLibName.endsWith(".so")) {
            return partialLibName;
        } else {
            // System.mapLibraryName adds the platform prefix and suffix, so "foo" becomes
            // "libfoo.so" on Android.
            return System.mapLibraryName(partialLibName);
        }
    }

    @Override public String unmapLibraryName(String libName) {
        // Strips three characters from each end, so "libfoo.so" becomes "foo"; a name shorter than
        // six characters throws StringIndexOutOfBoundsException.
        return libName.substring(3, libName.length() - 3);
    }

    @Override public String[] supportedAbis() {
        String[] abis = Build.SUPPORTED_ABIS;
        // When SUPPORTED_ABIS is empty, the legacy CPU_ABI is returned, with CPU_ABI2 added only
        // when it is non-empty.
        if (abis.length > 0) {
            return abis;
        }
        String secondaryAbi = Build.CPU_ABI2;
        if (!TextUtils.isEmpty(secondaryAbi)) {
            return new String[] { Build.CPU_ABI, secondaryAbi };
        }
        return new String[] { Build.CPU_ABI };
    }

    @Override public void loadPath(String absolutePath) {
        System.load(absolutePath);
    }
}
