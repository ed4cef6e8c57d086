/*
 * Adds extensions that check the POST_NOTIFICATIONS permission through the activity's permission
 * helper. On denial they show a warning, then pass the result to the caller's callback. The two
 * functions differ only in the warning type.
 */
package ru.belrolia.riadata.core.utils

import androidx.appcompat.app.AppCompatActivity

import ru.belrolia.riadata.core.di.external.PermissionHelperProvider
import ru.belrolia.riadata.core.permissionHelper.PermissionRequestCode
import ru.belrolia.riadata.core.permissionHelper.PermissionWarningType

/**
 * The receiver must implement PermissionHelperProvider, or the cast throws, and a null receiver
 * fails the same way.
 */
fun AppCompatActivity?.requestPushNotifications(
    permissionProvidedCallback: (Boolean) -> Unit
) {
    fun showWarning() {
        (this as PermissionHelperProvider).showPermissionWarning(PermissionWarningType.PushNotification)
    }

    (this as PermissionHelperProvider).permissionHelper().callWithPermissionCheck(this, PermissionRequestCode.POST_NOTIFICATIONS) { permissionProvided ->
        if (!permissionProvided)
            // The warning is requested before the callback runs, so a denied caller sees both.
            showWarning()
        // The callback runs on both outcomes, so any follow-up work must check the flag.
        permissionProvidedCallback(permissionProvided)
    }
}

fun AppCompatActivity?.runServiceWithPermissionCheck(
    permissionProvidedCallback: (Boolean) -> Unit
) {
    // Uses the audio-service warning type and the same notification request code as above.
    fun showWarning() {
        (this as PermissionHelperProvider).showPermissionWarning(PermissionWarningType.AudioServiceNotification)
    }

    (this as PermissionHelperProvider).permissionHelper().callWithPermissionCheck(this, PermissionRequestCode.POST_NOTIFICATIONS) { permissionProvided ->
        if (!permissionProvided)
            showWarning()
        permissionProvidedCallback(permissionProvided)
    }
}
