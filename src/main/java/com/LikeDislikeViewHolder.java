/*
 * Shows an article's like and dislike counts as two tappable buttons, styled by the item's
 * selected state and the inherited theme. The constructor finds the views, lazily loads drawables
 * and text colors into static fields shared by every instance, and wires both buttons to start a
 * LikeDislikeTask for the currently bound item. bind stores the item in currentItem, sets counts,
 * icons and text colors, then calls setupScheme for backgrounds. It starts a LikeDislikeFetcher
 * when the counts look unloaded or stale, and requests recommendations through RelapWrap when no
 * usable cache entry exists for the article.
 */
package com;

import androidx.core.content.ContextCompat;
import africa.sputniknews.R;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.belrolia.reader4.data.article.body.LikeDislikeBodyItem;
import ru.belrolia.reader4.relap.RelapWrap;
import ru.belrolia.reader4.relap.model.RecommendationCallback;
import ru.belrolia.reader4.relap.model.RecommendationResponse;
import ru.belrolia.reader4.relap.model.RelapCacheItem;

/**
 * View holder for like/dislike block in article body
 *
 */
public class LikeDislikeViewHolder extends BaseViewHolder {

    public final TextView likeTextView;
    public final TextView dislikeTextView;
    public final RelativeLayout likeLayout;
    public final RelativeLayout dislikeLayout;

    public final ImageView likeImageView;
    public final ImageView dislikeImageView;

    /**
     * Static drawables are loaded by the first constructor that finds them null and are then
     * reused by all later holders.
     */
    public static Drawable likeIconSelected;
    public static Drawable dislikeIconSelected;

    public static Drawable likeIconUnselected;
    public static Drawable dislikeIconUnselected;

    /**
     * Theme 1 uses the black pair and other themes the white pair; the variants ending in 2 go to
     * setBackground and the others to setForeground on API 23 and up.
     */
    public static Drawable likeWhiteBackground2;
    public static Drawable dislikeWhiteBackground2;
    public static Drawable likeWhiteBackground;
    public static Drawable dislikeWhiteBackground;
    public static Drawable likeBlackBackground2;
    public static Drawable dislikeBlackBackground2;
    public static Drawable likeBlackBackground;
    public static Drawable dislikeBlackBackground;
    public static Drawable selectedBackground;
    public static Drawable selectedBackground2;

    /**
     * Zero marks a color as not yet loaded, so a resource color whose value is 0 is looked up
     * again by every constructor.
     */
    public static int unselectedTextColor;
    public static int selectedTextColor;

    /**
     * Item last passed to bind, read by both click listeners and by setupScheme; it stays null
     * until the first bind.
     */
    public LikeDislikeBodyItem currentItem;

    /**
     * Default constructor
     *
     * @param itemView ViewHolder view
     */
    public LikeDislikeViewHolder(final View itemView) {
        super(itemView);

        likeLayout = (RelativeLayout) itemView.findViewById(R.id.like_dislike_item_like_button_layout);
        dislikeLayout = (RelativeLayout) itemView.findViewById(R.id.like_dislike_item_dislike_button_layout);

        dislikeTextView = (TextView) itemView.findViewById(R.id.like_dislike_item_dislike_button_text_view);
        dislikeTextView.setTypeface(TypefaceProvider.getInstance().getRegularTypeface());

        likeTextView = (TextView) itemView.findViewById(R.id.like_dislike_item_like_button_text_view);
        likeTextView.setTypeface(TypefaceProvider.getInstance().getRegularTypeface());

        likeImageView = (ImageView) itemView.findViewById(R.id.like_dislike_item_like_button_image_view);
        dislikeImageView = (ImageView) itemView.findViewById(R.id.like_dislike_item_dislike_button_image_view);

        // Each lookup is skipped once its static field is set, so only the first holder loads
        // resources and later holders reuse the same Drawable objects.
        if (likeIconSelected == null) {
            likeIconSelected = ContextCompat.getDrawable(ctx, R.drawable.thumb_up_white);
        }
        if (dislikeIconSelected == null) {
            dislikeIconSelected = ContextCompat.getDrawable(ctx, R.drawable.thumb_down_white);
        }
        if (likeIconUnselected == null) {
            likeIconUnselected = ContextCompat.getDrawable(ctx, R.drawable.thumb_up_grey);
        }
        if (dislikeIconUnselected == null) {
            dislikeIconUnselected = ContextCompat.getDrawable(ctx, R.drawable.thumb_down_grey);
        }
        if (likeWhiteBackground2 == null) {
            likeWhiteBackground2 = ContextCompat.getDrawable(ctx, R.drawable.like_button_white_background2);
        }
        if (dislikeWhiteBackground2 == null) {
            dislikeWhiteBackground2 = ContextCompat.getDrawable(ctx, R.drawable.like_button_white_background2);
        }
        if (likeBlackBackground2 == null) {
            likeBlackBackground2 = ContextCompat.getDrawable(ctx, R.drawable.like_button_black_background2);
        }
        if (dislikeBlackBackground2 == null) {
            dislikeBlackBackground2 = ContextCompat.getDrawable(ctx, R.drawable.like_button_black_background2);
        }
        if (selectedBackground2 == null) {
            selectedBackground2 = ContextCompat.getDrawable(ctx, R.drawable.like_button_selected_background2);
        }
        if (likeWhiteBackground == null) {
            likeWhiteBackground = ContextCompat.getDrawable(ctx, R.drawable.like_button_white_background);
        }
        if (dislikeWhiteBackground == null) {
            dislikeWhiteBackground = ContextCompat.getDrawable(ctx, R.drawable.like_button_white_background);
        }
        if (likeBlackBackground == null) {
            likeBlackBackground = ContextCompat.getDrawable(ctx, R.drawable.like_button_black_background);
        }
        if (dislikeBlackBackground == null) {
            dislikeBlackBackground = ContextCompat.getDrawable(ctx, R.drawable.like_button_black_background);
        }
        if (selectedBackground == null) {
            selectedBackground = ContextCompat.getDrawable(ctx, R.drawable.like_button_selected_background);
        }


        if (unselectedTextColor == 0) {
            unselectedTextColor = ContextCompat.getColor(ctx, R.color.comment_date_w_theme);
        }
        if (selectedTextColor == 0) {
            selectedTextColor = ContextCompat.getColor(ctx, R.color.news_bg_w_theme);
        }

        // A tap sends a vote only when an item is bound and has both an issuer and an article id;
        // otherwise it does nothing. The dislike button passes false.
        dislikeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentItem != null && !TextUtils.isEmpty(currentItem.getArticleIssuer()) && !TextUtils.isEmpty(currentItem.getArticleId())) {
                    LikeDislikeTask task = new LikeDislikeTask(currentItem, false);
                    task.start();
                }
            }
        });
        // The like button passes true to LikeDislikeTask, behind the same guard as the dislike
        // listener.
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentItem != null && !TextUtils.isEmpty(currentItem.getArticleIssuer()) && !TextUtils.isEmpty(currentItem.getArticleId())) {
                    LikeDislikeTask task = new LikeDislikeTask(currentItem, true);
                    task.start();
                }
            }
        });
    }

    /**
     * Reads currentItem without a null check, so it must run after bind has set an item; bind
     * calls it after applying icons and text colors.
     */
    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getBackgroundColor(itemView.getContext(), mTheme));

        int selected = currentItem.getSelectedState();

        // 10: like selected, 20: dislike selected
        if (selected == 10) {
            // The unselected button gets the theme 1 black drawables or the white ones for any
            // other theme, and the selected button gets the shared selected drawables.
            if (mTheme == 1) {
                dislikeLayout.setBackground(dislikeBlackBackground2);
                // setForeground on a RelativeLayout exists only from API 23 (M), so older devices
                // get the background alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    dislikeLayout.setForeground(dislikeBlackBackground);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    dislikeLayout.setForeground(dislikeWhiteBackground);
                }
                dislikeLayout.setBackground(dislikeWhiteBackground2);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                likeLayout.setForeground(selectedBackground);
            }
            likeLayout.setBackground(selectedBackground2);
        } else if (selected == 20) {
            if (mTheme == 1) {
                likeLayout.setBackground(likeBlackBackground2);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    likeLayout.setForeground(likeBlackBackground);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    likeLayout.setForeground(likeWhiteBackground);
                }
                likeLayout.setBackground(likeWhiteBackground2);
            }
            dislikeLayout.setBackground(selectedBackground2);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                dislikeLayout.setForeground(selectedBackground);
            }
        } else {
            if (mTheme == 1) {
                likeLayout.setBackground(likeBlackBackground2);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    likeLayout.setForeground(likeBlackBackground);
                }
                dislikeLayout.setBackground(dislikeBlackBackground2);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    dislikeLayout.setForeground(dislikeBlackBackground);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    likeLayout.setForeground(likeWhiteBackground);
                }
                likeLayout.setBackground(likeWhiteBackground2);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    dislikeLayout.setForeground(dislikeWhiteBackground);
                }
                dislikeLayout.setBackground(dislikeWhiteBackground2);
            }
        }
    }

    public void bind(final LikeDislikeBodyItem item) {
        currentItem = item;
        // Counts of zero or below show as empty text rather than a number.
        if (currentItem.getLike() > 0) {
            likeTextView.setText(String.valueOf(currentItem.getLike()));
        } else {
            likeTextView.setText("");
        }
        if (currentItem.getDislike() > 0) {
            dislikeTextView.setText(String.valueOf(currentItem.getDislike()));
        } else {
            dislikeTextView.setText("");
        }
        // Same 10/20 convention as setupScheme: the selected button gets the white icon and
        // selectedTextColor, the other the grey icon and unselectedTextColor.
        int selected = currentItem.getSelectedState();
        if (selected == 10) {
            likeImageView.setImageDrawable(likeIconSelected);
            dislikeImageView.setImageDrawable(dislikeIconUnselected);
            dislikeTextView.setTextColor(unselectedTextColor);
            likeTextView.setTextColor(selectedTextColor);
        } else if (selected == 20) {
            likeImageView.setImageDrawable(likeIconUnselected);
            dislikeImageView.setImageDrawable(dislikeIconSelected);
            dislikeTextView.setTextColor(selectedTextColor);
            likeTextView.setTextColor(unselectedTextColor);
        } else {
            likeImageView.setImageDrawable(likeIconUnselected);
            dislikeImageView.setImageDrawable(dislikeIconUnselected);
            dislikeTextView.setTextColor(unselectedTextColor);
            likeTextView.setTextColor(unselectedTextColor);
        }
        // Runs after the icon and text colors so the backgrounds match the selected state just
        // applied.
        setupScheme();
        // Counts are fetched only for items that have both an article id and an issuer.
        if (!TextUtils.isEmpty(currentItem.getArticleId()) && !TextUtils.isEmpty(currentItem.getArticleIssuer())) {
            // An item with no selection and zero counts is fetched at once, whatever its
            // timestamp.
            if (currentItem.getSelectedState() == 0 && currentItem.getLike() == 0 && currentItem.getDislike() == 0) {
                LikeDislikeFetcher task = new LikeDislikeFetcher(currentItem);
                task.start();
            } else if ((currentItem.getTimestamp() + 120 * 1000) < System.currentTimeMillis()) {
                // Reached when the timestamp is more than 120 000 ms old: with timestamp 1 000 000
                // and now 1 130 000, 1 120 000 < 1 130 000 so it fetches, while now 1 110 000
                // would not.
                LikeDislikeFetcher task = new LikeDislikeFetcher(currentItem);
                task.start();
            }
        }

        if(currentItem != null && !TextUtils.isEmpty( currentItem.getArticleUrl() ) && !TextUtils.isEmpty( currentItem.getArticleId() )) {

            // Recommendations are requested only when the cache has no entry for this article id
            // or the entry reports isDeprecated; a fresh entry skips the request.
            RelapCacheItem cacheItem = RelapWrap.getRelapCacheItem( currentItem.getArticleId() );

            if(cacheItem == null || cacheItem.isDeprecated()) {

                RecommendationCallback<RecommendationResponse> callback =
                        new RecommendationCallback<>( currentItem.getArticleId(), currentItem.getArticleUrl() );

                RelapWrap.getRecomendationsAsynch( currentItem.getArticleUrl(), callback );
            }
        }
    }
}
