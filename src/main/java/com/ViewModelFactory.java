/*
 * AndroidViewModelFactory subclass whose only addition is a null check on the application, made
 * after the superclass constructor has received it.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    public ViewModelFactory(Application application) {
        super(application);
        // Rejects a null application.
        Intrinsics.checkNotNullParameter(application, "application");
    }
}
