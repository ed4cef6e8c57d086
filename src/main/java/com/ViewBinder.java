package com;

import africa.sputniknews.R;

import android.view.View;
import android.widget.RelativeLayout;

import ru.belrolia.radioSp21.views.decoration.TopTriangleDecor;
import ru.belrolia.riadata.core.di.external.AppContextProvider;

/**
 * View binding of layout item_triangle_decor (the row with the top triangle decoration).
 */
public final class ViewBinder {
    private final RelativeLayout rootView;
    public final TopTriangleDecor triangleImg;
    public AppContextProvider contextHolder;

    private ViewBinder(View rootView) {
        this.rootView = (RelativeLayout) rootView;
        triangleImg = rootView.findViewById(R.id.triangleImg);
    }

    public static ViewBinder bind(View rootView) {
        return new ViewBinder(rootView);
    }

    public void setContextHolder(AppContextProvider contextHolder) {
        this.contextHolder = contextHolder;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
