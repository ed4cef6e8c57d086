package com;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;

public final class ViewModelFactory extends ApplicationViewModelFactory {
    public ViewModelFactory(Application application) {
        // Rejects a null application before it reaches the superclass.
        Intrinsics.checkNotNullParameter(application, "application");
        super(application);
    }
}
