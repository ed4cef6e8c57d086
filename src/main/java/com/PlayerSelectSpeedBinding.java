/*
 * Holds typed references to the views of the player speed selection layout: a ConstraintLayout
 * root, a background interceptor view, a LinearLayout frame and a RadioGroup with five radio
 * buttons. bind looks up each child by id and throws if any is missing. inflate creates the layout
 * and then passes its root to bind.
 */
package com;

import androidx.viewbinding.ViewBindings;
import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PlayerSelectSpeedBinding {

    public final RadioButton radio100;

    public final RadioButton radio125;

    public final RadioButton radio150;

    public final RadioButton radio175;

    public final RadioButton radio200;

    public final RadioGroup radioGroup;

    public final LinearLayout selectFrame;

    public final ConstraintLayout containerLayout;

    public final View backgroundInterceptor;
    /**
     * Root of the layout; bind passes this same object as containerLayout as well.
     */
    public final ConstraintLayout rootLayout;

    public PlayerSelectSpeedBinding(ConstraintLayout constraintLayout, View view, ConstraintLayout constraintLayout2, LinearLayout linearLayout, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5, RadioGroup radioGroup) {
        rootLayout = constraintLayout;
        backgroundInterceptor = view;
        containerLayout = constraintLayout2;
        selectFrame = linearLayout;
        radio100 = radioButton;
        radio125 = radioButton2;
        radio150 = radioButton3;
        radio175 = radioButton4;
        radio200 = radioButton5;
        this.radioGroup = radioGroup;
    }

    /**
     * Looks children up in a fixed order and returns only when all are found. id is updated before
     * each lookup, so the exception names the first missing view; for example, if radio_150 is
     * absent the message ends with the resource name of radio_150. The root must be a
     * ConstraintLayout, or the cast throws ClassCastException instead.
     */
    public static PlayerSelectSpeedBinding bind(View view) {
        int id = R.id.player_select_speed_background_interceptor;
        View findView = ViewBindings.findChildViewById(view, R.id.player_select_speed_background_interceptor);
        if (findView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.player_select_speed_select_frame;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.player_select_speed_select_frame);
            if (linearLayout != null) {
                id = R.id.radio_100;
                RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_100);
                if (radioButton != null) {
                    id = R.id.radio_125;
                    RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_125);
                    if (radioButton2 != null) {
                        id = R.id.radio_150;
                        RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_150);
                        if (radioButton3 != null) {
                            id = R.id.radio_175;
                            RadioButton radioButton4 = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_175);
                            if (radioButton4 != null) {
                                id = R.id.radio_200;
                                RadioButton radioButton5 = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_200);
                                if (radioButton5 != null) {
                                    id = R.id.radioGroup;
                                    RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.radioGroup);
                                    if (radioGroup != null) {
                                        // The root view fills two parameters, rootLayout and
                                        // containerLayout.
                                        return new PlayerSelectSpeedBinding(constraintLayout, findView, constraintLayout, linearLayout, radioButton, radioButton2, radioButton3, radioButton4, radioButton5, radioGroup);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with attachToRoot false so the call returns the layout's own root for bind, while
     * parent still supplies the layout params. When z is true the view is added by hand, and
     * parent must then be non-null.
     */
    public static PlayerSelectSpeedBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean z) {
        View view = layoutInflater.inflate(R.layout.radio_sp21_player_select_speed, parent, false);
        if (z) {
            parent.addView(view);
        }
        return bind(view);
    }
}
