package ru.belrolia.reader5.util.customtabs;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Notified about connection state changes of the Custom Tabs service.
 */
public interface ServiceConnectionCallback {
    /**
     * Called when the service is connected.
     * @param client a CustomTabsClient
     */
    void onServiceConnected(CustomTabsClient client);

    /**
     * Called when the service is disconnected.
     */
    void onServiceDisconnected();
}
