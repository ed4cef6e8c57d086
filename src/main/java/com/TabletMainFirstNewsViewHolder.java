/*
 * Binds a tablet news bundle as one lead article on the left and up to six headlines in right-hand
 * slots. The constructor finds the views through four parallel id arrays and gives every slot the
 * same click listener. That listener stores the clicked view's tag as mCurrentArticle and then
 * forwards the click to mBaseOnClickListener. bind fills the lead from the first article,
 * including its cover image, and fills the slots from the rest. It then applies theme colors and
 * font sizes and posts a layout request. Slot loops hardcode 6, so every id array and per-slot
 * view array must keep exactly six entries.
 */
package com;

import ru.belrolia.reader5.util.DateTimeHelperKt;
import androidx.core.content.ContextCompat;
import africa.sputniknews.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.ArticleShortBundle;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.ui.view.ScaledImageView;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;

public class TabletMainFirstNewsViewHolder extends BaseViewHolder3 {

    /**
     * Index i of this array and of the three id arrays below all belong to slot i.
     */
    public static int[] itemRightGroupIds = new int[]
            {R.id.item_tablet_main_first_news_right_group_view1,
             R.id.item_tablet_main_first_news_right_group_view2,
             R.id.item_tablet_main_first_news_right_group_view3,
             R.id.item_tablet_main_first_news_right_group_view4,
             R.id.item_tablet_main_first_news_right_group_view5,
             R.id.item_tablet_main_first_news_right_group_view6};

    public static int[] titleTextViewIds = new int[]
            {R.id.item_tablet_main_first_news_title_text_view1,
                    R.id.item_tablet_main_first_news_title_text_view2,
                    R.id.item_tablet_main_first_news_title_text_view3,
                    R.id.item_tablet_main_first_news_title_text_view4,
                    R.id.item_tablet_main_first_news_title_text_view5,
                    R.id.item_tablet_main_first_news_title_text_view6};

    /**
     * Per-slot unread markers; bind shows one only for an article that has not been opened.
     */
    public static int[] imageViewIds = new int[]
            {R.id.item_news_opened_article_image_view1,
                    R.id.item_news_opened_article_image_view2,
                    R.id.item_news_opened_article_image_view3,
                    R.id.item_news_opened_article_image_view4,
                    R.id.item_news_opened_article_image_view5,
                    R.id.item_news_opened_article_image_view6};

    public static int[] delimiterIds = new int[]
            {R.id.item_tablet_main_first_news_delimiter1,
                    R.id.item_tablet_main_first_news_delimiter2,
                    R.id.item_tablet_main_first_news_delimiter3,
                    R.id.item_tablet_main_first_news_delimiter4,
                    R.id.item_tablet_main_first_news_delimiter5,
                    R.id.item_tablet_main_first_news_delimiter6};

    public final TextView titleView;
    public final View openedArticleImageView;
    public final TextView timeCreatedView;
    public final TextView timeModifiedView;
    public final ImageView mediaIconView;
    public final ScaledImageView coverImageView;
    public final FrameLayout leftGroupLayout;
    /**
     * These arrays are filled in the constructor from the id arrays at the same index.
     */
    public final FrameLayout[] rightGroupLayouts = new FrameLayout[6];
    public final TextView[] titleViews = new TextView[6];
    public final View[] delimiterViews = new View[6];
    public final View[] imageViews = new View[6];


    /**
     * Static, so it is shared by every holder; 0 means not yet computed, and the first constructor
     * sets it to 320 dp in pixels.
     */
    public static int imageSize = 0;

    public final View.OnClickListener onItemClickListener;

    public TabletMainFirstNewsViewHolder(View itemView, int theme) {
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.item_tablet_main_first_news_title_text_view);
        titleView.setTypeface(TypefaceProvider.getInstance().getTitleTypeface());
        openedArticleImageView = itemView.findViewById(R.id.item_news_opened_article_image_view);
        timeCreatedView = (TextView) itemView.findViewById(R.id.item_tablet_main_first_news_time_created_text_view);
        timeCreatedView.setTypeface(TypefaceProvider.getInstance().getDateTypeface());
        timeModifiedView = (TextView) itemView.findViewById(R.id.item_tablet_main_first_news_time_modified_text_view);
        timeModifiedView.setTypeface(TypefaceProvider.getInstance().getTextTypeface());
        mediaIconView = (ImageView) itemView.findViewById(R.id.item_tablet_main_first_news_media_article_icon);
        coverImageView = (ScaledImageView) itemView.findViewById(R.id.item_tablet_main_first_news_image1);
        coverImageView.setRatio(1.5);
        leftGroupLayout = (FrameLayout) itemView.findViewById(R.id.item_tablet_main_first_news_left_group_view);
        // Tags are set in bind; a null or non-article tag clears mCurrentArticle, so the base
        // listener never sees the previous click's article.
        onItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object object = view.getTag();
                if(object != null && object instanceof ArticleShort){
                    mCurrentArticle = (ArticleShort) object;
                } else {
                    mCurrentArticle = null;
                }
                mBaseOnClickListener.onClick(view);
            }
        };
        // The lead group and all six slots share this listener, so each click reports the article
        // bound to that group.
        leftGroupLayout.setOnClickListener(onItemClickListener);

        for(int i =0; i< 6; i++){
            rightGroupLayouts[i] = (FrameLayout) itemView.findViewById(itemRightGroupIds[i]);
            rightGroupLayouts[i].setOnClickListener(onItemClickListener);
            titleViews[i] = (TextView) itemView.findViewById(titleTextViewIds[i]);
            titleViews[i].setTypeface(TypefaceProvider.getInstance().getTextTypeface());
            delimiterViews[i]= itemView.findViewById(delimiterIds[i]);
            imageViews[i] = itemView.findViewById(imageViewIds[i]);
        }
        // A click on the item outside the groups goes straight to the base listener without
        // updating mCurrentArticle.
        itemView.setOnClickListener(mBaseOnClickListener);

        if(imageSize == 0){
            imageSize = DeviceUtils.dpToPx(320);
        }
    }

    public final void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getBackgroundColor(itemView.getContext(), mTheme));

        // Theme 1 selects white titles and the black-scheme foreground; any other theme value gets
        // black titles and the white foreground.
        int titleColor = mTheme == 1 ? Color.WHITE : Color.BLACK;
        for(int i=0; i< 6; i++){
            Drawable itemDrawable = (mTheme == 1) ? ContextCompat.getDrawable(itemView.getContext(), R.drawable.menu_button_special_bg_black_scheme) : ContextCompat.getDrawable(itemView.getContext(), R.drawable.white_button_special_bg);
            rightGroupLayouts[i].setForeground(itemDrawable);
            titleViews[i].setTextColor(titleColor);
            delimiterViews[i].setBackgroundColor(ThemeColors.getDelimiterColor(itemView.getContext(), mTheme));
        }


        Drawable itemDrawable = (mTheme == 1) ? ContextCompat.getDrawable(itemView.getContext(), R.drawable.menu_button_special_bg_black_scheme) : ContextCompat.getDrawable(itemView.getContext(), R.drawable.white_button_special_bg);
        leftGroupLayout.setForeground(itemDrawable);
        titleView.setTextColor(titleColor);
        timeCreatedView.setTextColor(ThemeColors.getSecondaryTextColor(itemView.getContext(), mTheme));

    }

    @Override
    public final void setupTypefaceSize() {
        Context context = itemView.getContext();
        // The font size setting defaults to 100 when it is not stored.
        int fontSize = ApiEngineHelper.getInstance().getIntValue("settings_font_size", 100);
        float titleSize = FontScale.scaleSize(fontSize, context.getResources().getDimension(R.dimen.text_size_news_title_big_tablet));
        titleView.setTextSize(titleSize);

        // The right-column size is reused for the modified-time text below.
        titleSize = FontScale.scaleSize(fontSize, context.getResources().getDimension(R.dimen.text_size_news_title_right_column_tablet));
        for(int i=0; i< 6; i++){
            titleViews[i].setTextSize(titleSize);
        }
        timeModifiedView.setTextSize(titleSize);

        // Big tablets size the created time with the date-time dimension; other tablets use the
        // tablet title dimension.
        int fontResource = DeviceUtils.isBigTablet() ? R.dimen.text_size_news_date_time_big_tablet : R.dimen.text_size_news_title_tablet;
        float smallFontSize = FontScale.scaleSize(fontSize, context.getResources().getDimension(fontResource));
        timeCreatedView.setTextSize(smallFontSize);
    }

    @Override
    public void bind(ArticleShortBundle articleBundle, int bundleType) {

        // Cleared on every bind, so a recycled holder starts without the previous bundle's
        // article.
        mCurrentArticle = null;

        // On an empty bundle only the lead's tag is cleared; its text, icon and image keep their
        // earlier values.
        if(!articleBundle.getBundle().isEmpty()){
            ArticleShort article = articleBundle.getBundle().get(0);
            timeCreatedView.setText(DateTimeHelperKt.getNewsItemDateTime(article.getPublishedAt()));
            timeModifiedView.setText(ReaderApp.getInstance2().getResources().getString(R.string.updated_in, DateTimeHelperKt.getTimeDate(article.getModifiedAt())));
            leftGroupLayout.setTag(article);
            titleView.setText(article.getTitle());

            // The unread marker is shown only when the unread setting is on, the id is non-empty
            // and the article has not been opened; in every other case it is hidden.
            if( ApiEngineHelper.getInstance().getBooleanValue("settings_unread_allowed", false) && !TextUtils.isEmpty(article.getId())){
                if(ApiEngineHelper.getInstance().isOpenedArticle(itemView.getContext(), article.getId())){
                    openedArticleImageView.setVisibility(View.INVISIBLE);
                } else {
                    openedArticleImageView.setVisibility(View.VISIBLE);
                }
            } else {
                openedArticleImageView.setVisibility(View.INVISIBLE);
            }

            String type = article.getType();
            // The icon task runs synchronously on the calling thread through run().
            ArticleTypeIconTask task = new ArticleTypeIconTask(mediaIconView, type, true);
            task.run();

            String imageUrl = null;

            // Any pending load is cancelled and the bitmap cleared, so a recycled view cannot show
            // the previous article's cover.
            ImageLoader.getInstance().cancelDisplayTask(coverImageView);
            coverImageView.setImageBitmap(null);

            Media cover = article.getCover();

            if(cover != null){

                String imageDownloadUrl = null;
                if(!TextUtils.isEmpty(cover.getId())){
                    // The height is one and a half times the width. For example, an imageSize of
                    // 640 px requests 640 by 960.
                    imageDownloadUrl = ApiEngineHelper.getInstance().buildImageUrl(itemView.getContext(), cover.getIssuer(),
                            cover.getId(), imageSize, (int)(imageSize*3/2f), 10, cover.getEtag());
                }

                // imageUrl stays null when the cover has no id, which skips loading.
                String helperImageField = imageDownloadUrl;
                if (helperImageField != null) {
                    imageUrl = helperImageField;
                }

                if(!TextUtils.isEmpty(imageUrl)){

                    // When image loading is switched off, the cover is shown only if it is already
                    // in the disk cache. For example, with the setting false and no cached file,
                    // the view stays blank.
                    boolean isLoadingImage = ApiEngineHelper.getInstance().getBooleanValue("settings_loading_image", true);

                    boolean imageCached = true;

                    if(!isLoadingImage){

                        DiskCache diskCache = ImageLoader.getInstance().getDiskCache();

                        File cacheFile = diskCache.get(imageUrl);

                        // A null file or a file that no longer exists both count as not cached.
                        if(cacheFile != null){
                            imageCached = cacheFile.exists();
                        } else {
                            imageCached = false;
                        }
                    }
                    if (isLoadingImage || imageCached) {
                        ImageLoader.getInstance().displayImage(imageUrl, coverImageView, ImageLoaderHelper.getInstance().getConfigItemListArticleImage(), null);
                    }
                }
            }
        } else {
            leftGroupLayout.setTag(null);
        }

        // All slots are hidden and untagged first, so slots beyond the bundle's length stay hidden
        // after a rebind with fewer articles.
        for(int i=0; i<6; i++){
            rightGroupLayouts[i].setVisibility(View.GONE);
            rightGroupLayouts[i].setTag(null);
        }

        // Bundle items 1 to 6 fill slots 0 to 5, and items past index 6 are dropped. For example,
        // a bundle of 4 fills slots 0 to 2.
        for (int i = 1; i < articleBundle.getBundle().size() && i <= rightGroupLayouts.length; i++){
            rightGroupLayouts[i-1].setVisibility(View.VISIBLE);
            titleViews[i-1].setText(articleBundle.getBundle().get(i).getTitle());
            rightGroupLayouts[i-1].setTag(articleBundle.getBundle().get(i));

            // The same unread rule as the lead article, applied to this slot's marker.
            if( ApiEngineHelper.getInstance().getBooleanValue("settings_unread_allowed", false) && !TextUtils.isEmpty(articleBundle.getBundle().get(i).getId())){
                if(ApiEngineHelper.getInstance().isOpenedArticle(itemView.getContext(), articleBundle.getBundle().get(i).getId())){
                    imageViews[i-1].setVisibility(View.INVISIBLE);
                } else {
                    imageViews[i-1].setVisibility(View.VISIBLE);
                }
            } else {
                imageViews[i-1].setVisibility(View.INVISIBLE);
            }

        }

        // Theme and sizes are reapplied after the content on every bind.
        setupScheme();
        setupTypefaceSize();

        mIsNeedRebind = false;

        // The layout request is posted, so it runs after bind returns.
        itemView.post(new Runnable() {
            @Override
            public void run() {
                itemView.requestLayout();
            }
        });
    }
}
