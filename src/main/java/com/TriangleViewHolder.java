/*
 * Holds a list item view that shows a triangle image. The constructor binds the view and attaches
 * a view model to the binder. onBind switches the triangle to its right-to-left drawable when the
 * locale is RTL.
 */
package com;

import africa.sputniknews.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import ru.belrolia.radioSp21.views.decoration.TopTriangleDecor;
import ru.belrolia.reader4.ReaderApp;

public final class TriangleViewHolder extends BaseViewHolder3 {
    /**
     * This binder is created once per holder and keeps its view model for the holder's lifetime.
     */
    public final ViewBinder triangleHelper;

    public TriangleViewHolder(View itemView) {
        super(itemView);
        ViewBinder viewBinder = ViewBinder.bind(itemView);
        ReaderApp instance2 = ReaderApp.getInstance2();
        // The binder is given the search view model, made with the application instance.
        viewBinder.setViewModel(new SearchViewModel(instance2));
        this.triangleHelper = viewBinder;
    }

    public final void onBind() {
        // Only RTL changes the image: in LTR the layout's own drawable stays, and an RTL image set
        // earlier is not reset.
        if (LocaleUtils.isRtl()) {
            TopTriangleDecor topTriangleDecor = (TopTriangleDecor) this.itemView.findViewById(R.id.triangleImg);
            TopTriangleDecor topTriangleDecor2 = topTriangleDecor;
            // If the triangle view is absent from the item, nothing changes.
            if (topTriangleDecor2 != null)
                ((AppCompatImageView) topTriangleDecor2).setImageResource(R.drawable.ic_triangle_small_for_navbar_rtl);
        }
    }
}
