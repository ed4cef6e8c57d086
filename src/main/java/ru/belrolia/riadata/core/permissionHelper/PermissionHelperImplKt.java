/*
 * Holds the log tag string for the permission helper.
 */
package ru.belrolia.riadata.core.permissionHelper;

public final class PermissionHelperImplKt {
    private static final String TAG = "PermissionHelper";
}
