/*
 * Runs Android runtime permission requests through the Activity Result API. Between calls it keeps
 * the registered launcher, the code of the request in flight and the caller's pending callback.
 * registerCallbackIfNeeded installs the launcher, and callWithPermissionCheck either answers at
 * once or stores the callback and launches the system dialog. The result returns through
 * handlePermissionResult to onPermissionsGrantedResult, which invokes and then clears the
 * callback. Only one callback is held, so a second request before the first result replaces it.
 */
package ru.belrolia.riadata.core.permissionHelper;

import kotlin.jvm.functions.Function1;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.contract.ActivityResultContracts;
import ru.belrolia.riadata.core.di.internal.PermissionHelper;

public final class PermissionHelperImpl extends PermissionHelper {
    /**
     * Stays null until registerCallbackIfNeeded registers it; while it is null, requests are
     * answered with false.
     */
    private ActivityResultLauncher callback;
    /**
     * Set just before each launch and read when the result arrives; it stays NONE until the first
     * launch.
     */
    private PermissionRequestCode requestCode = PermissionRequestCode.NONE;
    private Function1 checkCallback;

    @Override // ru.belrolia.riadata.core.di.internal.PermissionHelper
    public boolean shouldShowRequestPermissionRationale(Activity activity, PermissionRequestCode requestCode) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(requestCode, "requestCode");
        boolean shouldShow;
        if (!PermissionUtilsKt.hasPermission(activity, requestCode)) {
            shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionUtilsKt.getPermissionByCode(requestCode));
            StringBuilder sb = new StringBuilder();
            sb.append("no ");
            sb.append(requestCode);
            sb.append(", shouldShowRequestPermissionRationale = ");
            sb.append(shouldShow);
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("has ");
            sb2.append(requestCode);
            sb2.append(", shouldShowRequestPermissionRationale = false");
            shouldShow = false;
        }
        return shouldShow;
    }

    @Override // ru.belrolia.riadata.core.di.internal.PermissionHelper
    public void callWithPermissionCheck(AppCompatActivity activity, PermissionRequestCode requestCode, Function1 checkCallback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(requestCode, "requestCode");
        Intrinsics.checkNotNullParameter(checkCallback, "checkCallback");
        ActivityResultLauncher activityResultLauncher = null;
        if (PermissionUtilsKt.hasPermission(activity, requestCode)) {
            // Already granted: the callback gets true at once and no state changes.
            checkCallback.invoke(true);
            return;
        }
        this.checkCallback = checkCallback;
        ActivityResultLauncher activityResultLauncher2 = this.callback;
        if (activityResultLauncher2 != null) {
            activityResultLauncher = activityResultLauncher2;
        }
        if (activityResultLauncher != null) {
            // Recorded before launching so the result handler reports the matching code.
            this.requestCode = requestCode;
            activityResultLauncher.launch(PermissionUtilsKt.getPermissionByCode(requestCode));
        } else {
            // No launcher is registered, so the callback gets false without any dialog.
            checkCallback.invoke(false);
        }
    }

    @Override // ru.belrolia.riadata.core.di.internal.PermissionHelper
    public void launchPermissionSettings(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    @Override // ru.belrolia.riadata.core.di.internal.PermissionHelper
    public void registerCallbackIfNeeded(AppCompatActivity activity, PermissionRequestCode requestCode) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(requestCode, "requestCode");
        // When a rationale should be shown, no launcher is registered, and any earlier one stays
        // in place.
        if (shouldShowRequestPermissionRationale(activity, requestCode)) {
            return;
        }
        // The Activity Result API expects this registration before the activity reaches STARTED.
        // Each call replaces the previous launcher.
        this.callback = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                result -> handlePermissionResult(this, (Boolean) result));
    }

    private static final void handlePermissionResult(PermissionHelperImpl helper, Boolean isPermissionGranted) {
        Intrinsics.checkNotNullParameter(helper, "this$0");
        // areEqual maps a null result to false.
        helper.onPermissionsGrantedResult(Intrinsics.areEqual(isPermissionGranted, true));
    }

    private final void onPermissionsGrantedResult(boolean isPermissionGranted) {
        // The callback runs before it is cleared, so it sees the result once per launch.
        Function1 unitBlock = this.checkCallback;
        if (unitBlock != null) {
            unitBlock.invoke(Boolean.valueOf(isPermissionGranted));
        }
        this.checkCallback = null;
        if (isPermissionGranted) {
            switch (this.requestCode) {
                // A grant that arrives while requestCode is still NONE throws, after the callback
                // has already been told true.
                case NONE:
                    throw new RuntimeException("PermissionRequestCode not defined");
                default:
                    StringBuilder sb = new StringBuilder();
                    sb.append("yes - ");
                    sb.append(this.requestCode);
                    return;
            }
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("no - ");
            sb2.append(this.requestCode);
        }
    }
}
