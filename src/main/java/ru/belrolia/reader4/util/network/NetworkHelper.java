/*
 * Static connectivity helpers: one checks whether an HTTP status code means success, and the other
 * asks the system ConnectivityManager whether an active network is connected or connecting.
 */
package ru.belrolia.reader4.util.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ru.belrolia.reader4.ReaderApp;

public class NetworkHelper {
    public static synchronized boolean isSuccessful(int i) {
        // The range is half-open, so 200 and 299 count as success while 199 and 300 do not.
        return i >= 200 && i < 300;
    }

    public static synchronized boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) ReaderApp.getInstance().getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // When there is no active network the call returns null, which is reported as false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
