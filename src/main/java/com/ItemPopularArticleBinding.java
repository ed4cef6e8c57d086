/*
 * Binds the views of the popular-article list item to typed fields. inflate creates the view from
 * R.layout.item_list_of_articles_popular, optionally attaches it to a parent and hands it to bind.
 * bind looks up each required child by ID and passes them, with the root cast to RelativeLayout,
 * to the constructor. A child that is missing makes bind throw a NullPointerException naming the
 * resource of the first ID not found.
 */
package com;

import androidx.viewbinding.ViewBindings;
import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.belrolia.radioSp21.textview.BoldSputnikTextView;
import ru.belrolia.radioSp21.textview.RegularSputnikTextView;

/**
 * Holds references to every child view that bind found. Instances are normally obtained through
 * bind or inflate rather than by calling the constructor directly.
 */
public final class ItemPopularArticleBinding {
    /**
     * countLayout and countView come from the _count_ IDs. The countWoPhoto pair comes from
     * separate _count_wo_photo_ IDs, so both pairs must exist in the layout at the same time.
     */
    public final RelativeLayout countLayout;
    public final BoldSputnikTextView countView;
    public final RelativeLayout countWoPhotoLayout;
    public final BoldSputnikTextView countWoPhotoView;
    public final RegularSputnikTextView dateView;
    public final RelativeLayout imageLayout;
    /**
     * Typed as CircleImageView, so the layout must declare that class under this ID or the cast in
     * bind fails.
     */
    public final CircleImageView itemPopularListOfArticlesImageView;
    public final LinearLayout popularItemLayout;
    /**
     * Kept as a plain View, so any view class under the separator ID is accepted.
     */
    public final View separatorView;
    /**
     * This is the view given to bind, cast to RelativeLayout. A root of any other type makes bind
     * throw ClassCastException.
     */
    public final RelativeLayout root;
    public final LinearLayout textLayout;
    public final RegularSputnikTextView titleView;
    public final ImageView viewsIcon;
    public final LinearLayout viewsLayout;
    public final RegularSputnikTextView viewsView;

    /**
     * The parameter order differs from the field declaration order: root, count layout, count
     * view, wo-photo layout, wo-photo view, date, image layout, image, separator, text layout,
     * title, views icon, views layout, views view, popular item layout. Several parameters share a
     * type, so swapping two of them compiles but wires the wrong views.
     */
    public ItemPopularArticleBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, BoldSputnikTextView boldSputnikTextView, RelativeLayout relativeLayout3, BoldSputnikTextView boldSputnikTextView2, RegularSputnikTextView regularSputnikTextView, RelativeLayout relativeLayout4, CircleImageView circleImageView, View view, LinearLayout linearLayout, RegularSputnikTextView regularSputnikTextView2, ImageView imageView, LinearLayout linearLayout2, RegularSputnikTextView regularSputnikTextView3, LinearLayout linearLayout3) {
        this.root = relativeLayout;
        this.countLayout = relativeLayout2;
        this.countView = boldSputnikTextView;
        this.countWoPhotoLayout = relativeLayout3;
        this.countWoPhotoView = boldSputnikTextView2;
        this.dateView = regularSputnikTextView;
        this.imageLayout = relativeLayout4;
        this.itemPopularListOfArticlesImageView = circleImageView;
        this.separatorView = view;
        this.textLayout = linearLayout;
        this.titleView = regularSputnikTextView2;
        this.viewsIcon = imageView;
        this.viewsLayout = linearLayout2;
        this.viewsView = regularSputnikTextView3;
        this.popularItemLayout = linearLayout3;
    }

    /**
     * Each step first stores its ID in i and then searches the children of view. A null result
     * skips every later lookup and falls through to the throw, so i always holds the first missing
     * ID. findChildViewById searches descendants and not view itself, and it returns null when
     * view is not a ViewGroup.
     */
    public static ItemPopularArticleBinding bind(View view) {
        // i is set before the first lookup so the error message is correct even when the very
        // first view is missing.
        int i = R.id.item_popular_list_of_articles_count_layout;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.item_popular_list_of_articles_count_layout);
        if (relativeLayout != null) {
            i = R.id.item_popular_list_of_articles_count_view;
            BoldSputnikTextView boldSputnikTextView = (BoldSputnikTextView) ViewBindings.findChildViewById(view, R.id.item_popular_list_of_articles_count_view);
            if (boldSputnikTextView != null) {
                i = R.id.item_popular_list_of_articles_count_wo_photo_layout;
                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.item_popular_list_of_articles_count_wo_photo_layout);
                if (relativeLayout2 != null) {
                    i = R.id.item_popular_list_of_articles_count_wo_photo_view;
                    BoldSputnikTextView boldSputnikTextView2 = (BoldSputnikTextView) ViewBindings.findChildViewById(view, R.id.item_popular_list_of_articles_count_wo_photo_view);
                    if (boldSputnikTextView2 != null) {
                        i = R.id.item_popular_list_of_articles_date_view;
                        RegularSputnikTextView regularSputnikTextView = (RegularSputnikTextView) ViewBindings.findChildViewById(view, R.id.item_popular_list_of_articles_date_view);
                        if (regularSputnikTextView != null) {
                            i = R.id.item_popular_list_of_articles_image_layout;
                            RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.item_popular_list_of_articles_image_layout);
                            if (relativeLayout3 != null) {
                                i = R.id.item_popular_list_of_articles_image_view;
                                CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, R.id.item_popular_list_of_articles_image_view);
                                if (circleImageView != null) {
                                    i = R.id.item_popular_list_of_articles_separator_view;
                                    // The separator is looked up without a cast, matching its
                                    // plain View field.
                                    View findView = ViewBindings.findChildViewById(view, R.id.item_popular_list_of_articles_separator_view);
                                    if (findView != null) {
                                        i = R.id.item_popular_list_of_articles_text_layout;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.item_popular_list_of_articles_text_layout);
                                        if (linearLayout != null) {
                                            i = R.id.item_popular_list_of_articles_title_view;
                                            RegularSputnikTextView regularSputnikTextView2 = (RegularSputnikTextView) ViewBindings.findChildViewById(view, R.id.item_popular_list_of_articles_title_view);
                                            if (regularSputnikTextView2 != null) {
                                                i = R.id.item_popular_list_of_articles_views_icon;
                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.item_popular_list_of_articles_views_icon);
                                                if (imageView != null) {
                                                    i = R.id.item_popular_list_of_articles_views_layout;
                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.item_popular_list_of_articles_views_layout);
                                                    if (linearLayout2 != null) {
                                                        i = R.id.item_popular_list_of_articles_views_view;
                                                        RegularSputnikTextView regularSputnikTextView3 = (RegularSputnikTextView) ViewBindings.findChildViewById(view, R.id.item_popular_list_of_articles_views_view);
                                                        if (regularSputnikTextView3 != null) {
                                                            i = R.id.popular_item_layout;
                                                            // popular_item_layout has a different ID prefix from
                                                            // the other children, but it is just as required.
                                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.popular_item_layout);
                                                            if (linearLayout3 != null) {
                                                                // Root plus fourteen children make the fifteen
                                                                // arguments, passed in the constructor's parameter
                                                                // order. The cast of view happens only here, after
                                                                // every child was found.
                                                                return new ItemPopularArticleBinding((RelativeLayout) view, relativeLayout, boldSputnikTextView, relativeLayout2, boldSputnikTextView2, regularSputnikTextView, relativeLayout3, circleImageView, findView, linearLayout, regularSputnikTextView2, imageView, linearLayout2, regularSputnikTextView3, linearLayout3);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry name, which makes the
        // message readable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Uses no parent and no attachment, so the root's layout params are not resolved against any
     * container.
     */
    public static ItemPopularArticleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemPopularArticleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflation always passes attachToRoot as false, so the parent only supplies layout
        // params. Attaching is done by hand when z is true, and in that case viewGroup must be
        // non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.item_list_of_articles_popular, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView. If bind throws, the inflated view is already
        // inside viewGroup.
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        return this.root;
    }
}
