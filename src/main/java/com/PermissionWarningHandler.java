/*
 * Has a single method, so screens can implement it with a lambda.
 */
package com;

import ru.belrolia.riadata.core.permissionHelper.PermissionWarningType;

/**
 * Receives the permission warning a screen should show.
 */
public interface PermissionWarningHandler {
    void setWarningType(PermissionWarningType type);
}
