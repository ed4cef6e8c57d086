package com;

import android.os.Build;

public interface SdkFeatureFlags {

    /**
     * Evaluated once, when the interface is initialized, against API level 27.
     */
    boolean IS_API_27_OR_LATER =  Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
}
