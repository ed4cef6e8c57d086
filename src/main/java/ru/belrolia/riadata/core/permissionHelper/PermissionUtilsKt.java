/*
 * Maps PermissionRequestCode values to Android permission names and checks whether a Context holds
 * one. POST_NOTIFICATIONS counts as granted on older Android versions, where that permission does
 * not exist.
 */
package ru.belrolia.riadata.core.permissionHelper;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionUtilsKt {
    private static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    private static final String CAMERA_PERMISSION = "android.permission.CAMERA";
    private static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    private static final String WRITE_EXTERNAL_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * Shorthand for the POST_NOTIFICATIONS check, so on API 32 or lower it returns true without
     * asking the system.
     */
    public static final boolean hasNotificationPermission(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return hasPermission(context, PermissionRequestCode.POST_NOTIFICATIONS);
    }

    public static final boolean hasPermission(Context context, PermissionRequestCode requestCode) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(requestCode, "requestCode");
        // 33 is Build.VERSION_CODES.TIRAMISU; notification permission exists only from there on.
        if (requestCode == PermissionRequestCode.POST_NOTIFICATIONS && Build.VERSION.SDK_INT < 33) {
            return true;
        }
        // 0 is PackageManager.PERMISSION_GRANTED. For example, CAMERA_PERMISSION_CODE checks
        // android.permission.CAMERA and is true only if that permission is granted.
        return ContextCompat.checkSelfPermission(context, getPermissionByCode(requestCode)) == 0;
    }

    public static final String getPermissionByCode(PermissionRequestCode requestCode) {
        Intrinsics.checkNotNullParameter(requestCode, "requestCode");
        // NONE has no permission name and falls to default, which throws, so callers of this
        // method and of hasPermission must not pass NONE.
        switch (requestCode) {
            case POST_NOTIFICATIONS:
                return POST_NOTIFICATIONS;
            case ACCESS_FINE_LOCATION_CODE:
                return ACCESS_FINE_LOCATION;
            case CAMERA_PERMISSION_CODE:
                return CAMERA_PERMISSION;
            case WRITE_EXTERNAL_PERMISSION_CODE:
                return WRITE_EXTERNAL_PERMISSION;
            default:
                throw new RuntimeException("PermissionRequestCode not defined");
        }
    }
}
