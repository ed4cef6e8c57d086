/*
 * View binding for a tag tutorial layout whose root is a LinearLayout. bind looks up four required
 * children by id and wraps them together with the root, throwing when any of them is absent. The
 * fields are final and hold the same view instances the layout contains.
 */
package com;

import androidx.viewbinding.ViewBindings;
import africa.sputniknews.R;

import android.view.View;
import android.widget.LinearLayout;

import ru.belrolia.radioSp21.textview.SemiBoldTextView;
import ru.belrolia.reader5.ui.view.ReaderImageView;
import ru.belrolia.reader5.ui.view.TagsView;

public final class TagTutorViewBinding {
    public final ReaderImageView closeButton;
    public final LinearLayout rootLayout;
    public final LinearLayout tagTutorGroup;
    public final TagsView tagsView;
    public final SemiBoldTextView titleText;

    public TagTutorViewBinding(LinearLayout rootLayout, TagsView tagsView, ReaderImageView closeButton, LinearLayout tagTutorGroup, SemiBoldTextView titleText) {
        this.rootLayout = rootLayout;
        this.tagsView = tagsView;
        this.closeButton = closeButton;
        this.tagTutorGroup = tagTutorGroup;
        this.titleText = titleText;
    }

    public static TagTutorViewBinding bind(View view) {
        // missingId moves forward before each lookup, so when a lookup returns null the exception
        // names the first id not found. Example: if the tags view and close button are found but
        // the group is not, the message names tag_tutor_group.
        int missingId = R.id.item_body_tags_view;
        // findChildViewById searches the children of view and their descendants, not view itself.
        TagsView tagsView = (TagsView) ViewBindings.findChildViewById(view, R.id.item_body_tags_view);
        if (tagsView != null) {
            missingId = R.id.tag_tutor_close_button_view;
            ReaderImageView readerImageView = (ReaderImageView) ViewBindings.findChildViewById(view, R.id.tag_tutor_close_button_view);
            if (readerImageView != null) {
                missingId = R.id.tag_tutor_group;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tag_tutor_group);
                if (linearLayout != null) {
                    missingId = R.id.tag_tutor_title_text_view;
                    SemiBoldTextView semiBoldTextView = (SemiBoldTextView) ViewBindings.findChildViewById(view, R.id.tag_tutor_title_text_view);
                    if (semiBoldTextView != null) {
                        // The root is cast to LinearLayout without a check, so a root of another
                        // type throws ClassCastException here.
                        return new TagTutorViewBinding((LinearLayout) view, tagsView, readerImageView, linearLayout, semiBoldTextView);
                    }
                }
            }
        }
        // Reached only after some lookup returned null. The message carries the full resource name
        // of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
