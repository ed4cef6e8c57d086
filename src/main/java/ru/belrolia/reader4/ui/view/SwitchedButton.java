/*
 * Toggle button whose icon comes from a layout it inflates into itself. When selectable, a click
 * flips the selected state and swaps the icon between two resource IDs, then forwards the click to
 * the listener given in setIcons. Nothing is drawn until showSelected or showUnselected runs,
 * since setIcons only stores the IDs.
 */
package ru.belrolia.reader4.ui.view;

import africa.sputniknews.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SwitchedButton extends RelativeLayout {
    private ImageView imageView;
    /**
     * Outside listeners are kept here because the constructor uses setOnClickListener for its own
     * toggle handler.
     */
    private OnClickListener clickListener = null;
    private int selectedImageRes;
    private int unselectedImageRes;
    private boolean selectable;
    /**
     * Starts false; only showSelected and showUnselected change it, and a click changes it only
     * through them.
     */
    private boolean selected;

    public SwitchedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_switched_button, this);
        // In the layout editor the image lookup and click handling are skipped, leaving imageView
        // null.
        if(isInEditMode()) return;
        imageView = (ImageView)findViewById(R.id.view_switched_button_image);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips before the forwarded listener runs, so that listener already
                // sees the new state.
                if(selectable) {
                    if(selected) {
                        showUnselected();
                    } else {
                        showSelected();
                    }
                }
                if(clickListener!=null){
                    clickListener.onClick(v);
                }
            }
        });
    }

    public void setSelectable(boolean flag) {
        selectable = flag;
    }

    public void showSelected() {
        selected = true;

        // A resource ID of 0 clears the icon instead of loading one; the same rule holds in
        // showUnselected.
        if (selectedImageRes != 0) {
            imageView.setImageResource(selectedImageRes);
        } else {
            imageView.setImageBitmap(null);
        }
    }

    public void showUnselected() {
        selected = false;

        if (unselectedImageRes != 0) {
            imageView.setImageResource(unselectedImageRes);
        } else {
            imageView.setImageBitmap(null);
        }
    }

    public void setIcons(int selectedRes, int unselectedRes, OnClickListener clickListener) {
        this.clickListener = clickListener;
        selectedImageRes = selectedRes;
        unselectedImageRes = unselectedRes;
    }

}
