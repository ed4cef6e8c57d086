/*
 * Gives access to a PermissionHelper, plus a hook that shows a warning of a given
 * PermissionWarningType, such as one for push notifications.
 */
package ru.belrolia.riadata.core.di.external;

import ru.belrolia.riadata.core.di.internal.PermissionHelper;
import ru.belrolia.riadata.core.permissionHelper.PermissionWarningType;

public interface PermissionHelperProvider {
    PermissionHelper permissionHelper();

    void showPermissionWarning(PermissionWarningType permissionWarningType);
}
