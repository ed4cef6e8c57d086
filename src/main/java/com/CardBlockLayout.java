/*
 * Builds a new rounded GradientDrawable in the helper's layout-view bind callback, using the
 * helper's background color. The setters only store values, which are read at the next bind.
 */
package com;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * Block layout of the photo feed: its items stacked in a card whose background has rounded
 * corners (dp), and optionally a shadow and a border.
 */
public class CardBlockLayout extends LinearLayoutHelper {
    private int cornerRadius;
    private boolean showShadow;
    private boolean showBorder;

    public CardBlockLayout() {
        setLayoutViewBindListener(new BaseLayoutHelper.LayoutViewBindListener() {
            @Override
            public void onBind(View layoutView, BaseLayoutHelper helper) {
                GradientDrawable background = new GradientDrawable();
                background.setColor(getBgColor());
                // cornerRadius is in dp and is converted by DeviceUtils.dpToPx; the default of 0
                // gives square corners.
                background.setCornerRadius(DeviceUtils.dpToPx(cornerRadius));
                if (showBorder) {
                    background.setStroke(DeviceUtils.dpToPx(1), Color.LTGRAY);
                }
                layoutView.setBackground(background);
                // Setting 0, rather than skipping the call, clears an elevation left from an
                // earlier bind.
                layoutView.setElevation(showShadow ? DeviceUtils.dpToPx(2) : 0);
            }
        });
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }
}
