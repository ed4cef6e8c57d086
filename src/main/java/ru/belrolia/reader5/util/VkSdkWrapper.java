/*
 * Instance wrapper whose four methods take their arguments but act on none of them. initVkSdk and
 * vkLogin only reject a null argument, while vkLogout and vkOnActivityResult have empty bodies.
 */
package ru.belrolia.reader5.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class VkSdkWrapper {
    public static final int $stable = 0;

    public VkSdkWrapper() {
    }

    public final void initVkSdk(final Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
    }

    public final void vkLogin(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public final void vkLogout() {
    }

    public final void vkOnActivityResult(final int requestCode, final int resultCode, Intent data) {
    }

}
