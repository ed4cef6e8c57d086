package com;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.customtabs.ICustomTabsService;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Service connection that hands a {@link CustomTabsClient} to
 * {@link #onCustomTabsServiceConnected} once the Custom Tabs service is bound.
 * An application context must be set before the service connects.
 */
public abstract class CustomTabsServiceConnection implements ServiceConnection {
    /**
     * Must be set before the service binds, otherwise onServiceConnected throws.
     */
    private Context mApplicationContext;

    /**
     * Sets the application context.
     * @param context The application context to be set.
     */
    public void setApplicationContext(Context context) {
        mApplicationContext = context;
    }

    /**
     * Returns the application context.
     * @return the application context.
     */
    public Context getApplicationContext() {
        return mApplicationContext;
    }

    /**
     * Callback for when a Custom Tabs Service is connected.
     *
     * @param name The component name for the service that was connected.
     * @param customTabsClient {@link CustomTabsClient} who is connected to the service.
     */
    public abstract void onCustomTabsServiceConnected(ComponentName name,
            CustomTabsClient customTabsClient);

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // A client cannot be built without a context, so binding too early fails fast instead of
        // handing out a broken client.
        if (mApplicationContext == null) {
            throw new IllegalStateException(
                    "Custom Tabs Service connected before an applicationcontext has been provided.");
        }
        // The binder is wrapped in the stub interface before the client is given to the subclass.
        onCustomTabsServiceConnected(name, new CustomTabsClient(
                ICustomTabsService.Stub.asInterface(service), name, mApplicationContext) {
        });
    }
}
