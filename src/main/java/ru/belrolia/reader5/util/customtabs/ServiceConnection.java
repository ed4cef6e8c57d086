/*
 * Forwards Custom Tabs service connect and disconnect events to a ServiceConnectionCallback that
 * is held only weakly, so the connection never keeps its listener alive.
 */
package ru.belrolia.reader5.util.customtabs;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;

import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

/**
 * This is a helper class to manage the connection to the Custom Tabs Service.
 */
public class ServiceConnection extends CustomTabsServiceConnection {

    /**
     * Weak reference; once the callback has been garbage-collected, get() returns null and both
     * events are silently dropped.
     */
    private WeakReference<ServiceConnectionCallback> mConnectionCallback;

    public ServiceConnection(ServiceConnectionCallback connectionCallback) {
        mConnectionCallback = new WeakReference<>(connectionCallback);
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
        // Hands the connected client to the callback, if it is still reachable.
        if (connectionCallback != null) connectionCallback.onServiceConnected(client);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
        if (connectionCallback != null) connectionCallback.onServiceDisconnected();
    }
}
