/*
 * View holder that, in right-to-left locales, replaces the triangle decoration image with its RTL
 * drawable. In left-to-right locales the image from the layout is kept.
 */
package com;

import africa.sputniknews.R;

import android.view.View;

import ru.belrolia.radioSp21.views.decoration.TopTriangleDecor;

public final class TopTriangleViewHolder extends BaseViewHolder3 {
    public TopTriangleViewHolder(View view) {
        super(view);
        if (LocaleUtils.isRtl()) {
            TopTriangleDecor topTriangleDecor = (TopTriangleDecor) view.findViewById(R.id.triangleImg);
            // Layouts with no triangleImg view are accepted and left unchanged.
            if (topTriangleDecor != null) {
                topTriangleDecor.setImageResource(R.drawable.ic_triangle_small_for_navbar_rtl);
            }
        }
    }
}
