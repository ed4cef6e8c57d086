/*
 * A RecyclerView holder that can place the given view inside a new FrameLayout, which then becomes
 * the item view. getContentView returns the inner view when the view is wrapped and the item view
 * when it is not. getSafeAdapterPosition falls back to a stored position while the adapter
 * position is unknown.
 */
package com;

import androidx.core.view.ViewCompat;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentWrappingViewHolder extends RecyclerView.ViewHolder {
    public View contentView;
    public int fallbackPosition;

    public ContentWrappingViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter, boolean wrapInFrame) {
        // super must be called first, so the wrapper frame is built inline, using the content
        // view's context.
        super(!wrapInFrame ? view : new FrameLayout(view.getContext()));
        this.fallbackPosition = -1;
        if (wrapInFrame) {
            // The list's layout manager turns the content view's own params into the frame's
            // params, so the adapter must already have a RecyclerView with a layout manager.
            this.itemView.setLayoutParams(adapter.getRecyclerView().getLayoutManager().generateLayoutParams(view.getLayoutParams()));
            ((FrameLayout) this.itemView).addView(view);
            float elevation = ViewCompat.getElevation(view);
            // Only a raised view passes its background and elevation to the frame, so the frame
            // draws at that elevation.
            if (elevation > 0.0f) {
                ViewCompat.setBackground(this.itemView, view.getBackground());
                ViewCompat.setElevation(this.itemView, elevation);
            }
            this.contentView = view;
        }
    }

    public final View getContentView() {
        View view = this.contentView;
        return view == null ? this.itemView : view;
    }

    public final int getSafeAdapterPosition() {
        int adapterPosition = getAdapterPosition();
        // -1 is RecyclerView's NO_POSITION; in that case the value from setFallbackPosition is
        // returned, and it is also -1 until set.
        return adapterPosition == -1 ? this.fallbackPosition : adapterPosition;
    }

    public final void setFallbackPosition(int position) {
        this.fallbackPosition = position;
    }
}
