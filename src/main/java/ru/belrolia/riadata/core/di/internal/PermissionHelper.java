package ru.belrolia.riadata.core.di.internal;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.HelperBase;
import com.UnitBlock;

import ru.belrolia.riadata.core.permissionHelper.PermissionRequestCode;

/**
 * Permission flow contract. registerCallbackIfNeeded must run before callWithPermissionCheck,
 * otherwise the check cannot prompt the user.
 */
public abstract class PermissionHelper extends HelperBase {

    public static final int $stable = 0;

    public abstract void callWithPermissionCheck(AppCompatActivity activity, PermissionRequestCode permissionRequestCode, UnitBlock unitBlock);

    public abstract void launchPermissionSettings(Activity activity);

    public abstract void registerCallbackIfNeeded(AppCompatActivity activity, PermissionRequestCode permissionRequestCode);

    public abstract boolean shouldShowRequestPermissionRationale(Activity activity, PermissionRequestCode permissionRequestCode);
}
