/*
 * Reports whether the active network is metered by passing the call through a nested helper to
 * ConnectivityManager.isActiveNetworkMetered.
 */
package com;

import android.net.ConnectivityManager;

public abstract class NetworkUtils {
    public static boolean isActiveNetworkMetered(ConnectivityManager connectivityManager) {
        return NetworkUtils.MeteredNetworkCheck.isMetered(connectivityManager);
    }

    public abstract static class MeteredNetworkCheck {
        public static boolean isMetered(ConnectivityManager connectivityManager) {
            return connectivityManager.isActiveNetworkMetered();
        }
    }
}
