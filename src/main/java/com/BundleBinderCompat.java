/*
 * Puts an IBinder into a Bundle and reads it back by string key. The outer static methods only
 * forward to the nested BundleBinderImpl, which calls Bundle.putBinder and Bundle.getBinder
 * directly.
 */
package com;

import android.os.Bundle;
import android.os.IBinder;

public abstract class BundleBinderCompat {
    public static void putBinder(Bundle bundle, String key, IBinder iBinder) {
        BundleBinderImpl.insertBinder(bundle, key, iBinder);
    }

    public static IBinder getBinder(Bundle bundle, String str) {
        return BundleBinderImpl.extractBinder(bundle, str);
    }

    public abstract static class BundleBinderImpl {
        public static IBinder extractBinder(Bundle bundle, String str) {
            return bundle.getBinder(str);
        }

        public static void insertBinder(Bundle bundle, String key, IBinder iBinder) {
            bundle.putBinder(key, iBinder);
        }
    }
}
