/*
 * Callbacks for a RecyclerView item under touch: two draw hooks receive the canvas, dX and dY
 * offsets, action state and an activity flag, and two more receive only the item view.
 */
package com;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchUiListener {
    void onDraw(Canvas c, RecyclerView parent, View itemView, float dX, float dY,
                           int actionState, boolean isCurrentlyActive);

    void onDrawOver(Canvas c, RecyclerView parent, View itemView,
                               float dX, float dY, int actionState, boolean isCurrentlyActive);
    void onSelected(View itemView);

    void clearView(View itemView);
}
