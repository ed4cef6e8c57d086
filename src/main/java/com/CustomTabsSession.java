/*
 * Wraps a Custom Tabs service connection together with the client callback, a component name and
 * an optional session PendingIntent. mayLaunchUrl, receiveFile and validateRelationship each copy
 * the caller's extras into a fresh Bundle. They add the session intent under the session id key
 * and then forward the call to the service with the callback. A RemoteException from the service
 * is reported as false.
 */
package com;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

import java.util.List;

public final class CustomTabsSession {
    public final ICustomTabsCallback callback;
    public final ComponentName componentName;
    public final Object lock = new Object();
    public final ICustomTabsService service;
    public final PendingIntent sessionIntent;

    public CustomTabsSession(ICustomTabsService iCustomTabsService, ICustomTabsCallback iCustomTabsCallback, ComponentName componentName, PendingIntent pendingIntent) {
        this.service = iCustomTabsService;
        this.callback = iCustomTabsCallback;
        this.componentName = componentName;
        this.sessionIntent = pendingIntent;
    }

    public IBinder getCallbackBinder() {
        return this.callback.asBinder();
    }

    public ComponentName getComponentName() {
        return this.componentName;
    }

    public PendingIntent getSessionIntent() {
        return this.sessionIntent;
    }

    public final void addSessionIdExtra(Bundle bundle) {
        PendingIntent pendingIntent = this.sessionIntent;
        // Without a session intent the bundle is left unchanged, so no session id extra is sent.
        if (pendingIntent != null) {
            bundle.putParcelable("android.support.customtabs.extra.SESSION_ID", pendingIntent);
        }
    }

    public final Bundle createExtrasWithSessionId(Bundle bundle) {
        // A new Bundle is built, so the caller's bundle is not written to. A null input yields a
        // bundle that holds at most the session id.
        Bundle bundle2 = new Bundle();
        if (bundle != null) {
            bundle2.putAll(bundle);
        }
        addSessionIdExtra(bundle2);
        return bundle2;
    }

    public boolean mayLaunchUrl(Uri uri, Bundle bundle, List list) {
        Bundle bundleCreateExtrasWithSessionId = createExtrasWithSessionId(bundle);
        try {
            return this.service.mayLaunchUrl(this.callback, uri, bundleCreateExtrasWithSessionId, list);
        } catch (RemoteException unused) {
            return false;
        }
    }

    public boolean receiveFile(Uri uri, int i, Bundle bundle) {
        Bundle bundleCreateExtrasWithSessionId = createExtrasWithSessionId(bundle);
        try {
            return this.service.receiveFile(this.callback, uri, i, bundleCreateExtrasWithSessionId);
        } catch (RemoteException unused) {
            return false;
        }
    }

    public boolean validateRelationship(int i, Uri uri, Bundle bundle) {
        // Relation types outside 1..2 are rejected with false before the service is called.
        if (i < 1 || i > 2) {
            return false;
        }
        Bundle bundleCreateExtrasWithSessionId = createExtrasWithSessionId(bundle);
        try {
            return this.service.validateRelationship(this.callback, i, uri, bundleCreateExtrasWithSessionId);
        } catch (RemoteException unused) {
            return false;
        }
    }
}
