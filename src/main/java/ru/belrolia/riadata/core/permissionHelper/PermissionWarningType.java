/*
 * Warning kinds passed to PermissionHelperProvider.showPermissionWarning: none, audio service
 * notification or push notification.
 */
package ru.belrolia.riadata.core.permissionHelper;

public enum PermissionWarningType {
    None,
    AudioServiceNotification,
    PushNotification
}
