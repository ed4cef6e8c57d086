/*
 * Holds typed references to the views of the radio_sp21_player_controls layout: a LinearLayout
 * root, five image buttons, three text views and a seek bar. inflate builds the layout and hands
 * its root to bind. bind looks up each child by ID in a fixed order and throws at the first one
 * that is missing. Every field is final and set once in the constructor, so a binding always
 * points at a single view tree.
 */
package com;

import androidx.viewbinding.ViewBindings;
import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;

import ru.belrolia.radioSp21.textview.SemiBoldTextView;

public final class PlayerControlsBinding {
    /**
     * The layout root, cast from the view passed to bind.
     */
    public final LinearLayout rootView;
    public final AppCompatImageButton informerPlayerButtonBack;
    public final AppCompatImageButton informerPlayerButtonForward;
    public final AppCompatImageButton informerPlayerButtonPlayPause;
    public final AppCompatImageButton informerPlayerButtonShare;
    public final AppCompatImageButton informerPlayerButtonSpeed;
    public final SemiBoldTextView informerPlayerControlsGroupCurrentTime;
    public final SemiBoldTextView informerPlayerControlsGroupTotalTime;
    public final AppCompatSeekBar informerPlayerControlsSeekBar;
    public final SemiBoldTextView nowOnAirText;

    /**
     * The parameter order matches the field order, and bind passes its views in this same
     * sequence. Because five parameters share one type, swapping two of them still compiles but
     * puts a button in the wrong field.
     */
    public PlayerControlsBinding(LinearLayout linearLayout, AppCompatImageButton appCompatImageButton, AppCompatImageButton appCompatImageButton2, AppCompatImageButton appCompatImageButton3, AppCompatImageButton appCompatImageButton4, AppCompatImageButton appCompatImageButton5, SemiBoldTextView semiBoldTextView, SemiBoldTextView semiBoldTextView2, AppCompatSeekBar appCompatSeekBar, SemiBoldTextView semiBoldTextView3) {
        this.rootView = linearLayout;
        this.informerPlayerButtonBack = appCompatImageButton;
        this.informerPlayerButtonForward = appCompatImageButton2;
        this.informerPlayerButtonPlayPause = appCompatImageButton3;
        this.informerPlayerButtonShare = appCompatImageButton4;
        this.informerPlayerButtonSpeed = appCompatImageButton5;
        this.informerPlayerControlsGroupCurrentTime = semiBoldTextView;
        this.informerPlayerControlsGroupTotalTime = semiBoldTextView2;
        this.informerPlayerControlsSeekBar = appCompatSeekBar;
        this.nowOnAirText = semiBoldTextView3;
    }

    public static PlayerControlsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false so the returned view is the layout root rather than the
        // parent; with true, inflate would return viewGroup and bind would search and cast the
        // wrong view. Attaching is then done by hand when z is true, which needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.radio_sp21_player_controls, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static PlayerControlsBinding bind(View view) {
        // i holds the ID of the lookup in progress, so when a lookup returns null the exception
        // can name that view.
        int i = R.id.informerPlayerButtonBack;
        // Looks up the ID among the descendants of view; a found view of another class fails at
        // the cast rather than returning null.
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.informerPlayerButtonBack);
        if (appCompatImageButton != null) {
            i = R.id.informerPlayerButtonForward;
            AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.informerPlayerButtonForward);
            if (appCompatImageButton2 != null) {
                i = R.id.informerPlayerButtonPlayPause;
                AppCompatImageButton appCompatImageButton3 = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.informerPlayerButtonPlayPause);
                if (appCompatImageButton3 != null) {
                    i = R.id.informerPlayerButtonShare;
                    AppCompatImageButton appCompatImageButton4 = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.informerPlayerButtonShare);
                    if (appCompatImageButton4 != null) {
                        i = R.id.informerPlayerButtonSpeed;
                        AppCompatImageButton appCompatImageButton5 = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.informerPlayerButtonSpeed);
                        if (appCompatImageButton5 != null) {
                            i = R.id.informerPlayerControlsGroupCurrentTime;
                            SemiBoldTextView semiBoldTextView = (SemiBoldTextView) ViewBindings.findChildViewById(view, R.id.informerPlayerControlsGroupCurrentTime);
                            if (semiBoldTextView != null) {
                                i = R.id.informerPlayerControlsGroupTotalTime;
                                SemiBoldTextView semiBoldTextView2 = (SemiBoldTextView) ViewBindings.findChildViewById(view, R.id.informerPlayerControlsGroupTotalTime);
                                if (semiBoldTextView2 != null) {
                                    i = R.id.informerPlayerControlsSeekBar;
                                    AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(view, R.id.informerPlayerControlsSeekBar);
                                    if (appCompatSeekBar != null) {
                                        i = R.id.nowOnAirText;
                                        SemiBoldTextView semiBoldTextView3 = (SemiBoldTextView) ViewBindings.findChildViewById(view, R.id.nowOnAirText);
                                        if (semiBoldTextView3 != null) {
                                            // Reached only when all nine lookups found a view; the
                                            // cast requires the view given to bind to be a
                                            // LinearLayout.
                                            return new PlayerControlsBinding((LinearLayout) view, appCompatImageButton, appCompatImageButton2, appCompatImageButton3, appCompatImageButton4, appCompatImageButton5, semiBoldTextView, semiBoldTextView2, appCompatSeekBar, semiBoldTextView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if informerPlayerButtonSpeed is absent, i still holds its ID and the
        // message is "Missing required view with ID: " followed by that view's full resource name;
        // the views already found are discarded.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
