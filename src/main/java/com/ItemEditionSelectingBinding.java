/*
 * Binds a list item layout holding country and language text, flag and tick images, a separator
 * view and a title container. inflate builds the layout and hands it to bind. bind looks up each
 * required child by ID and wraps the children, together with the root LinearLayout, in a holder
 * whose fields are all final. A missing child stops binding with an exception that names that ID's
 * resource.
 */
package com;

import androidx.viewbinding.ViewBindings;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.belrolia.radioSp21.textview.RegularSputnikTextView;

public final class ItemEditionSelectingBinding {

    /**
     * Root of the inflated layout. bind casts the passed view to this type, so that view must be a
     * LinearLayout.
     */
    public final LinearLayout rootView;

    public final RegularSputnikTextView countryText;

    public final AppCompatImageView flagImage;

    public final View groupSeparator;

    public final RegularSputnikTextView langText;

    public final AppCompatImageView tickImage;

    public final ConstraintLayout titleItemLayout;

    public ItemEditionSelectingBinding(LinearLayout linearLayout, RegularSputnikTextView regularSputnikTextView, AppCompatImageView appCompatImageView, View view, RegularSputnikTextView regularSputnikTextView2, AppCompatImageView appCompatImageView2, ConstraintLayout constraintLayout) {
        this.rootView = linearLayout;
        this.countryText = regularSputnikTextView;
        this.flagImage = appCompatImageView;
        this.groupSeparator = view;
        this.langText = regularSputnikTextView2;
        this.tickImage = appCompatImageView2;
        this.titleItemLayout = constraintLayout;
    }

    public static ItemEditionSelectingBinding bind(View view) {
        // i always holds the ID currently being looked up, so the failure message at the end names
        // the first child that was not found.
        int i = R.id.edition_selecting_country;
        RegularSputnikTextView regularSputnikTextView = (RegularSputnikTextView) ViewBindings.findChildViewById(view, R.id.edition_selecting_country);
        if (regularSputnikTextView != null) {
            i = R.id.edition_selecting_flag_view;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.edition_selecting_flag_view);
            if (appCompatImageView != null) {
                i = R.id.edition_selecting_group_separator;
                // The separator is kept as a plain View, so any view type with this ID is
                // accepted.
                View childViewById = ViewBindings.findChildViewById(view, R.id.edition_selecting_group_separator);
                if (childViewById != null) {
                    i = R.id.edition_selecting_lang;
                    RegularSputnikTextView regularSputnikTextView2 = (RegularSputnikTextView) ViewBindings.findChildViewById(view, R.id.edition_selecting_lang);
                    if (regularSputnikTextView2 != null) {
                        i = R.id.edition_selecting_tick_view;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.edition_selecting_tick_view);
                        if (appCompatImageView2 != null) {
                            i = R.id.edition_title_item_layout;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.edition_title_item_layout);
                            if (constraintLayout != null) {
                                // Reached only when all six lookups succeed. The root itself is
                                // cast rather than searched for.
                                return new ItemEditionSelectingBinding((LinearLayout) view, regularSputnikTextView, appCompatImageView, childViewById, regularSputnikTextView2, appCompatImageView2, constraintLayout);
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; the nested checks stop there, so later IDs are never
        // searched. getResourceName turns i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemEditionSelectingBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and no attach, so no parent layout params are generated for the
        // root.
        return inflate(layoutInflater, null, false);
    }

    public static ItemEditionSelectingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot set to false so the parent only supplies layout params.
        // Attaching is done by hand when z is true, which requires a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.item_edition_selecting, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the same LinearLayout that bind received.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
