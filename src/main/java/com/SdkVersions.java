/*
 * Reads the mobile ads, metrica and OneSignal SDK versions by reflection into static fields, then
 * records them as Crashlytics custom keys and sets the Crashlytics user id. describeVersions and
 * hasAllVersions only read those fields, so they report N/A or false until loadVersions has run.
 */
package com;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.onesignal.OneSignal;
import com.yandex.metrica.YandexMetrica;
import com.yandex.mobile.ads.common.MobileAds;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class SdkVersions {
    /**
     * Each version is null until loadVersions runs, and set to null again whenever its lookup
     * fails.
     */
    public static String metricaVersion;
    public static String mobileAdsVersion;
    public static String oneSignalVersion;

    public static String describeVersions() {
        StringBuilder sb = new StringBuilder();
        sb.append("mobileAds:");
        // Empty or null versions print as N/A; with only metrica set to v the result is
        // "mobileAds:N/A\nmetrica:v\noneSignal:N/A\n".
        String fallback = "N/A";
        sb.append(TextUtils.isEmpty(mobileAdsVersion) ? fallback : mobileAdsVersion);
        sb.append("\n");
        sb.append("metrica:");
        sb.append(TextUtils.isEmpty(metricaVersion) ? fallback : metricaVersion);
        sb.append("\n");
        sb.append("oneSignal:");
        if (!TextUtils.isEmpty(oneSignalVersion)) {
            // fallback is overwritten only after its last use as N/A for the other two lines.
            fallback = oneSignalVersion;
        }
        sb.append(fallback);
        sb.append("\n");
        return sb.toString();
    }

    public static synchronized boolean hasAllVersions() {
        boolean result;
        // The inner lock is the same class lock the synchronized method already holds, so it is
        // reentered.
        synchronized (SdkVersions.class) {
            result = (TextUtils.isEmpty(mobileAdsVersion) || TextUtils.isEmpty(metricaVersion) || TextUtils.isEmpty(oneSignalVersion)) ? false : true;
        }
        return result;
    }

    public static synchronized void loadVersions() {
        // Each SDK is probed in its own try, so one failure leaves the other results in place.
        try {
            Method declaredMethod = MobileAds.class.getDeclaredMethod("getLibraryVersion", new Class[0]);
            // setAccessible lets the call reach a member that is not public.
            declaredMethod.setAccessible(true);
            mobileAdsVersion = (String) declaredMethod.invoke(null, new Object[0]);
        } catch (Exception e) {
            // Any exception, such as a missing method or a non-String result, clears the value.
            mobileAdsVersion = null;
        }
        try {
            Method declaredMethod2 = YandexMetrica.class.getDeclaredMethod("getLibraryVersion", new Class[0]);
            declaredMethod2.setAccessible(true);
            metricaVersion = (String) declaredMethod2.invoke(null, new Object[0]);
        } catch (Exception e) {
            metricaVersion = null;
        }
        try {
            String sdkType = OneSignal.sdkType;
            Field declaredField = OneSignal.class.getDeclaredField("VERSION");
            declaredField.setAccessible(true);
            oneSignalVersion = (String) declaredField.get(null);
        } catch (Exception e) {
            oneSignalVersion = null;
        }
        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        // Keys are set only after all three probes, each falling back to N/A as describeVersions
        // does.
        String mobileAdsValue = TextUtils.isEmpty(mobileAdsVersion) ? "N/A" : mobileAdsVersion;
        FirebaseCrashlytics instance2 = FirebaseCrashlytics.getInstance();
        String metricaValue = TextUtils.isEmpty(metricaVersion) ? "N/A" : metricaVersion;
        FirebaseCrashlytics instance3 = FirebaseCrashlytics.getInstance();
        String oneSignalValue = TextUtils.isEmpty(oneSignalVersion) ? "N/A" : oneSignalVersion;
        instance.setCustomKey("mobileAds", mobileAdsValue);
        instance2.setCustomKey("metrica", metricaValue);
        instance3.setCustomKey("oneSignal", oneSignalValue);
        FirebaseCrashlytics.getInstance().setUserId(FontScale.getAndroidId());
    }
}
