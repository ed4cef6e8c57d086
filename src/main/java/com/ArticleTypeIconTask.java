/*
 * Maps a type string to one drawable and applies it to the view.
 */
package com;

import africa.sputniknews.R;

import android.view.View;
import android.widget.ImageView;

/**
 * Shows the media type icon of an article (video, photo, infographic ...) on a news item. Run on
 * the calling thread, before the item is shown.
 */
public class ArticleTypeIconTask implements Runnable {
    public final ImageView iconView;
    public final String type;
    /**
     * When set, an article with no media type gets its icon hidden instead of keeping the old one.
     */
    public final boolean hideOther;

    public ArticleTypeIconTask(ImageView iconView, String type, boolean hideOther) {
        this.iconView = iconView;
        this.type = type;
        this.hideOther = hideOther;
    }

    @Override
    public void run() {
        if (iconView == null)
            return;
        // Zero marks no match, since no resource id is zero. A null type matches nothing, because
        // each comparison is called on the literal.
        int iconResId = 0;
        if ("video".equals(type))
            iconResId = R.drawable.icon_article_type_video;
        else if ("photo".equals(type))
            iconResId = R.drawable.icon_article_type_photo;
        else if ("infographic".equals(type))
            iconResId = R.drawable.icon_article_type_info;
        else if ("caricature".equals(type))
            iconResId = R.drawable.icon_article_type_cartoon;
        else if ("podcasts".equals(type))
            iconResId = R.drawable.icon_article_type_audio;
        else if ("victorina".equals(type))
            iconResId = R.drawable.icon_article_type_test;
        else if ("polls".equals(type))
            iconResId = R.drawable.icon_article_type_poll;

        if (iconResId != 0) {
            iconView.setImageResource(iconResId);
            iconView.setVisibility(View.VISIBLE);
        } else if (hideOther) {
            iconView.setVisibility(View.GONE);
        }
    }
}
