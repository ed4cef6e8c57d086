/*
 * Names the permissions the helper can request; NONE stands for no request.
 */
package ru.belrolia.riadata.core.permissionHelper;

public enum PermissionRequestCode {
    NONE,
    POST_NOTIFICATIONS,
    ACCESS_FINE_LOCATION_CODE,
    CAMERA_PERMISSION_CODE,
    WRITE_EXTERNAL_PERMISSION_CODE
}
