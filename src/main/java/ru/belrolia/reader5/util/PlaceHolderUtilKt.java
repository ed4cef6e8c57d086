/*
 * Sizes a placeholder item view to the screen width minus equal side margins in dp, with wider
 * margins when DeviceUtils.isPhone() is false. The view must already carry layout params, because
 * they are read and changed in place.
 */
package ru.belrolia.reader5.util;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import com.DeviceUtils;

public final class PlaceHolderUtilKt {
    public static final void setupLayoutParamsForPlaceholder(View pItemView, boolean pIsTwoColumn){
        Intrinsics.checkNotNullParameter(pItemView, "pItemView");
        if (pIsTwoColumn){
            // The margin is doubled to cover both sides, so on a phone 2 x 18 = 36 dp come off the
            // screen width. The height is left as it was.
            int imgWidthDp = DeviceUtils.isPhone() ? 18 : 118;
            int imgWidthPx = ScreenUtils.INSTANCE.scrWPx() - DeviceUtils.dpToPx(2 * imgWidthDp);
            ViewGroup.LayoutParams params = pItemView.getLayoutParams();
            params.width = imgWidthPx;
            pItemView.setLayoutParams(params);
        } else {
            int imgWidthDp = DeviceUtils.isPhone() ? 8 : 100;
            int imgWidthPx = ScreenUtils.INSTANCE.scrWPx() - DeviceUtils.dpToPx(2 * imgWidthDp);
            ViewGroup.LayoutParams params = pItemView.getLayoutParams();
            params.width = imgWidthPx;
            // Height follows width by a fixed factor and is truncated, so a 1000 px width gives
            // 849 px.
            params.height = (int)(imgWidthPx * 0.8495822F);
            pItemView.setLayoutParams(params);
        }
    }
}
