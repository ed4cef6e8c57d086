/*
 * Computes card sizes in pixels from screen metrics and dimension resources, picking the
 * one-column resource variants when DeviceTypeUtils reports a one-column layout.
 */
package com;

import africa.sputniknews.R;

import android.content.Context;
import android.util.TypedValue;

import kotlin.math.MathKt;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader5.util.ScreenUtils;

public abstract class DimensionUtils {
    /**
     * Reads the aspect ratio as a raw float resource; passing true resolves references, so the
     * dimen may point at another value.
     */
    public static final float getCardAspectRatio() {
        Context ctx = ReaderApp.getInstance2();
        TypedValue dimVal = new TypedValue();
        ctx.getResources().getValue(DeviceTypeUtils.isOneColumnLayout()
                ? R.dimen.drumm_item_aspect_one_column
                : R.dimen.drumm_item_aspect, dimVal, true);
        return dimVal.getFloat();
    }

    /**
     * Tablets scale the full screen width by the aspect ratio; other devices take the shorter
     * screen side and scale it by 56/100 and then by 2/3, rounding the result.
     */
    public static final int getCardHeight() {
        return DeviceUtils.isTablet()
                ? MathKt.roundToInt(ScreenUtils.INSTANCE.scrWPx() * getCardAspectRatio())
                : MathKt.roundToInt(((DeviceUtils.getScreenWidth() < DeviceUtils.getScreenHeight()) ? DeviceUtils.getScreenWidth() : DeviceUtils.getScreenHeight()) / 100 * 56 / 3.0 * 2.0);
    }

    /**
     * The result is the screen width less a shift dimension, read in whole pixels.
     */
    public static final int getCardWidthOffset() {
        return DeviceUtils.getScreenWidth() - ReaderApp.getInstance2().getResources().getDimensionPixelSize(DeviceTypeUtils.isOneColumnLayout() ? R.dimen.item_news_hor_card_shift_one_column : R.dimen.item_news_hor_card_shift);
    }
}
