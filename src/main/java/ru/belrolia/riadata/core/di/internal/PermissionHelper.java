/*
 * Abstract ViewModel contract for runtime permission checks, rationale queries and opening the
 * app's settings screen. In PermissionHelperImpl, registerCallbackIfNeeded must run before
 * callWithPermissionCheck can launch a request, and the callback receives whether the permission
 * ended up granted.
 */
package ru.belrolia.riadata.core.di.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.ViewModel;
import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import ru.belrolia.riadata.core.permissionHelper.PermissionRequestCode;

public abstract class PermissionHelper extends ViewModel {

    public static final int $stable = 0;

    public abstract void callWithPermissionCheck(AppCompatActivity activity, PermissionRequestCode permissionRequestCode, Function1<? super Boolean, Unit> unitBlock);

    public abstract void launchPermissionSettings(Activity activity);

    public abstract void registerCallbackIfNeeded(AppCompatActivity activity, PermissionRequestCode permissionRequestCode);

    public abstract boolean shouldShowRequestPermissionRationale(Activity activity, PermissionRequestCode permissionRequestCode);
}
