/*
 * Decides whether the running process is the app's main process by resolving its name and
 * comparing it with the package name. resolveProcessName tries the platform call available from
 * API level 28, then a reflective call into ActivityThread, then a scan of running processes for
 * the current pid, stopping at the first non-null name. Each lookup returns null instead of
 * throwing, so an unresolved name makes isMainProcess return false.
 */
package com;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MainProcessChecker {

    public static final MainProcessChecker INSTANCE = new MainProcessChecker();

    /**
     * Returns the name of the entry whose pid matches this process; a missing ActivityManager, a
     * null process list or no matching entry gives null, and null entries in the list are skipped
     * before matching.
     */
    public final String getProcessNameByPid(Context context) {
        int pid = android.os.Process.myPid();
        Object service = context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager manager = service instanceof ActivityManager ? (ActivityManager) service : null;

        if (manager == null) {
            return null;
        }

        List<ActivityManager.RunningAppProcessInfo> processList = manager.getRunningAppProcesses();

        if (processList != null) {
            List plist = CollectionsKt.filterNotNull((Iterable) processList);
            if (plist != null) {
                ActivityManager.RunningAppProcessInfo psinfo = null;
                Iterator iterator = plist.iterator();
                while (iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo candidate = (ActivityManager.RunningAppProcessInfo) iterator.next();
                    if (candidate.pid == pid) {
                        psinfo = candidate;
                        break;
                    }
                }
                return psinfo != null ? psinfo.processName : null;
            }
        }

        return null;
    }

    // Reads the process name through the hidden ActivityThread API
    public final String getProcessNameViaReflection() {
        String processName;

        // Loads the class without initializing it and invokes the static method with a null
        // receiver; any Throwable, such as a missing class or method, gives null.
        try {
            Class appThreadClazz = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method declaredMethod = appThreadClazz.getDeclaredMethod("currentProcessName");
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke((Object) null);
            processName = invoke instanceof String ? (String) invoke : null;
        } catch (Throwable e) {
            processName = null;
        }

        return processName;
    }

    public final String getProcessNameFromApi() {
        int version = Build.VERSION.SDK_INT;
        String processName;
        // Application.getProcessName exists only from API level 28, so older versions get null
        // here.
        if (version >= 28) {
            try {
                processName = Application.getProcessName();
            } catch (Exception ex) {
                processName = null;
            }
        } else {
            processName = null;
        }

        return processName;
    }

    /**
     * A null context returns null at once, even though the first two lookups do not need it.
     */
    public final String resolveProcessName(Context context) {
        if (context == null) {
            return null;
        } else {
            String processName = this.getProcessNameFromApi();
            if (processName == null) {
                processName = this.getProcessNameViaReflection();
            }

            if (processName == null) {
                processName = this.getProcessNameByPid(context);
            }

            return processName;
        }
    }

    public final boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        } else {
            String processName = this.resolveProcessName(context);
            if (processName == null) {
                return false;
            } else {
                // The main process carries the package name, so a secondary process named
                // app.pkg:sync compared with package app.pkg returns false.
                return TextUtils.equals((CharSequence) context.getPackageName(), (CharSequence) processName);
            }
        }
    }
}
