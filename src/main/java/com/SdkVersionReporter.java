/*
 * Reads the version strings of the ads, metrics and push SDKs by reflection, keeps them in static
 * fields, and sends them with a user id to Crashlytics as custom keys. reportVersions fills the
 * fields, while getDebugInfo and hasAllVersions only read them. They therefore show N/A or false
 * until a reportVersions run has read each version. A version that cannot be read stays null and
 * is reported as N/A.
 */
package com;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.onesignal.OneSignal;
import com.yandex.metrica.YandexMetrica;
import com.yandex.mobile.ads.common.MobileAds;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class SdkVersionReporter {
    /**
     * Null until reportVersions sets them; a null or empty value counts as unavailable everywhere
     * it is read.
     */
    public static String mobileAdsVersion;
    public static String metricaVersion;
    public static String oneSignalVersion;

    public static String getDebugInfo() {
        StringBuilder renderer = new StringBuilder();
        // Each SDK gives one "name:value" line ending in a newline, for example "mobileAds:N/A"
        // when its version is unread.
        renderer.append("mobileAds:").append(TextUtils.isEmpty(mobileAdsVersion) ? "N/A" : mobileAdsVersion).append("\n");
        renderer.append("metrica:").append(TextUtils.isEmpty(metricaVersion) ? "N/A" : metricaVersion).append("\n");
        renderer.append("oneSignal:").append(TextUtils.isEmpty(oneSignalVersion) ? "N/A" : oneSignalVersion).append("\n");
        return renderer.toString();
    }

    public static synchronized boolean hasAllVersions() {
        return !TextUtils.isEmpty(mobileAdsVersion) && !TextUtils.isEmpty(metricaVersion) && !TextUtils.isEmpty(oneSignalVersion);
    }

    public static synchronized void reportVersions(Context context, String appUrl) {
        try {
            // Resetting before the attempt means a failed lookup leaves null rather than a value
            // from an earlier run.
            mobileAdsVersion = null;
            Method getLibraryVersion = MobileAds.class.getDeclaredMethod("getLibraryVersion");
            // setAccessible lets the call reach a non-public method, and invoke(null) works
            // because the method is static.
            getLibraryVersion.setAccessible(true);
            mobileAdsVersion = (String) getLibraryVersion.invoke(null);
        } catch (Exception e) {
            // ignore error and keep default value (null)
        }
        try {
            metricaVersion = null;
            Method getLibraryVersion = YandexMetrica.class.getDeclaredMethod("getLibraryVersion");
            getLibraryVersion.setAccessible(true);
            metricaVersion = (String) getLibraryVersion.invoke(null);
        } catch (Exception e) {
            // ignore error and keep default value (null)
        }
        try {
            oneSignalVersion = null;
            String sdkType = OneSignal.sdkType;
            // This version comes from a static field named VERSION rather than a method, hence
            // getDeclaredField and get(null).
            Field vField = OneSignal.class.getDeclaredField("VERSION");
            vField.setAccessible(true);
            oneSignalVersion = (String) vField.get(null);
        } catch (Exception e) {
            // ignore error and keep default value (null)
        }

        // This runs after all three attempts, so every key is set, with N/A for any version that
        // was not read.
        FirebaseCrashlytics.getInstance().setCustomKey("mobileAds", TextUtils.isEmpty(mobileAdsVersion) ? "N/A" : mobileAdsVersion);
        FirebaseCrashlytics.getInstance().setCustomKey("metrica", TextUtils.isEmpty(metricaVersion) ? "N/A" : metricaVersion);
        FirebaseCrashlytics.getInstance().setCustomKey("oneSignal", TextUtils.isEmpty(oneSignalVersion) ? "N/A" : oneSignalVersion);
        // The user id comes from IdentifierCache, so appUrl only shapes it on the first call that
        // obtains a non-empty id.
        FirebaseCrashlytics.getInstance().setUserId(IdentifierCache.getUniqueId(context, appUrl));
    }
}
