package com;

import ru.belrolia.reader5.util.DateTimeHelperKt;
import androidx.core.content.ContextCompat;
import africa.sputniknews.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.ui.view.SquareImageView;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;

/**
 * Row view for the first (lead) news item, with the enclosure image, article type icon, relative
 * time, title and an opened-article mark.
 */
public class FirstNewsViewHolder extends BaseViewHolder3 {
    public final TextView timeView;
    public final TextView titleView;
    public final ImageView articleIcon;
    public final ImageView enclosureImage;
    public final View openedMark;

    public FirstNewsViewHolder(View itemView, int theme) {
        super(itemView);
        // Padding is cleared so the enclosure image can reach the item's edges; on phones the text
        // gets its own margins below.
        itemView.setPadding(0, 0, 0, 0);
        enclosureImage = itemView.findViewById(R.id.item_first_news_enclosure_image_view);
        articleIcon = itemView.findViewById(R.id.item_first_news_with_image_media_article_icon);
        timeView = itemView.findViewById(R.id.item_first_news_time_text_view);
        timeView.setTypeface(TypefaceProvider.getInstance().getTypeface());
        titleView = itemView.findViewById(R.id.item_news_title_text_view);
        titleView.setTypeface(TypefaceProvider.getInstance().getTypeface());
        openedMark = itemView.findViewById(R.id.item_news_opened_article_image_view);
        itemView.setOnClickListener(mBaseOnClickListener);
        // On phones the title and time get 24dp side margins and the image is held at 9:16.
        if (!DeviceUtils.isTablet()) {
            int padding = DeviceUtils.dpToPx(24);

            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            params1.rightMargin = padding;
            params1.leftMargin = padding;

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) timeView.getLayoutParams();
            params2.rightMargin = padding;
            params2.leftMargin = padding;
            if (enclosureImage instanceof SquareImageView) {
                ((SquareImageView) enclosureImage).setAspect(9.0 / 16.0);
            }
        }
    }

    @Override
    public void onBind(ArticleShort article, int color) {
        timeView.setText(DateTimeHelperKt.getNewsItemDateTime(article.getPublishedAt()));

        // The opened mark is only managed when the unread setting is on and the article has an id;
        // otherwise it is always hidden.
        boolean allowed = ApiEngineHelper.getInstance().getBooleanValue("settings_unread_allowed", false);
        String url = article.getId();
        if (allowed && !TextUtils.isEmpty(url)) {
            boolean isOpened = ApiEngineHelper.getInstance().isOpenedArticle(itemView.getContext(), url);
            if (isOpened) {
                // Already opened articles hide the mark, so a visible mark flags an unread
                // article.
                openedMark.setVisibility(View.INVISIBLE);
            } else {
                openedMark.setVisibility(View.VISIBLE);
            }
        } else {
            openedMark.setVisibility(View.INVISIBLE);
        }

        // Time and opened state above are refreshed on every bind; the rest is skipped for the
        // same article unless a rebind was requested.
        if (article.equals(mCurrentArticle) && !mIsNeedRebind) {
            return;
        }

        mCurrentArticle = article;
        titleView.setText(mCurrentArticle.getTitle());

        new ArticleTypeIconTask(articleIcon, article.getType(), true).run();

        setupScheme();
        setupTypefaceSize();

        mIsNeedRebind = false;

        // Requested cover size: tablets not in orientation 2 ask for a square; otherwise 16:9,
        // e.g. a width of 320 gives a height of 180.
        int width = DeviceUtils.dpToPx(320);
        int height;
        // The cast assumes the item view's context is an Activity.
        int orientationSimple = DeviceUtils.getOrientation((Activity) itemView.getContext());
        if (orientationSimple != 2 && DeviceUtils.isTablet()) {
            height = width;
        } else {
            height = (int) (width * 9.0 / 16.0);
        }

        // The old bitmap is cleared first so a recycled row never shows the previous article's
        // cover while the new one loads.
        enclosureImage.setImageBitmap(null);
        if (mCurrentArticle.getCover() != null) {
            loadCoverImage(enclosureImage, mCurrentArticle.getCover(), width, height);
        }
    }

    /**
     * Applies colors and the pressed-state foreground for the current theme; theme 1 uses the
     * black-scheme drawable.
     */
    public final void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getBackgroundColor(itemView.getContext(), mTheme));
        Drawable drawable;
        if (mTheme == 1) {
            drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.menu_button_special_bg_black_scheme);
        } else {
            drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.white_button_special_bg);
        }

        enclosureImage.setBackgroundColor(ThemeColors.getImageBackgroundColor(itemView.getContext(), mTheme));
        ((FrameLayout) itemView).setForeground(drawable);

        titleView.setTextColor(ThemeColors.getTextColor(itemView.getContext(), mTheme));
        timeView.setTextColor(ThemeColors.getTextColor(itemView.getContext(), mTheme));
    }

    /**
     * Scales title and time by the font-size setting, a percentage where 100 is the default, and
     * allows fewer title lines as text grows.
     */
    public final void setupTypefaceSize() {
        final Context context = itemView.getContext();

        int deltaPercent = ApiEngineHelper.getInstance().getIntValue("settings_font_size", 100);
        float titleSizePx = FontScale.scaleSize(deltaPercent, context.getResources().getDimension(R.dimen.text_size_article_title));
        float dateSizePx = FontScale.scaleSize(deltaPercent, context.getResources().getDimension(R.dimen.text_size_article_text));

        titleView.setTextSize(titleSizePx);
        timeView.setTextSize(dateSizePx);
        // Above 126% the title is capped at 3 lines, above 100% at 4, otherwise at 10, and cut
        // with an ellipsis.
        if (deltaPercent > 126) {
            titleView.setMaxLines(3);
        } else if (deltaPercent > 100) {
            titleView.setMaxLines(4);
        } else {
            titleView.setMaxLines(10);
        }
        titleView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Loads a cover only when it has an id; with image loading turned off, only a copy already in
     * the disk cache is shown.
     */
    public final void loadCoverImage(final ImageView coverImageView, Media cover, int width, int height) {
        String url = null;
        if (cover != null && !TextUtils.isEmpty(cover.getId())) {
            // Height is passed before width here.
            url = ApiEngineHelper.getInstance().buildImageUrl(coverImageView.getContext(), cover.getIssuer(), cover.getId(), height, width, 10, cover.getEtag());
        }

        if (url == null) {
            return;
        }
        boolean isImageLoadEnabled = ApiEngineHelper.getInstance().getBooleanValue("settings_loading_image", true);
        boolean isImageCached = false;
        if (!isImageLoadEnabled) {
            File file = ImageLoader.getInstance().getDiskCache().get(url);
            if (file != null) {
                isImageCached = file.exists();
            }
        }

        if (isImageLoadEnabled || isImageCached) {
            ImageLoader.getInstance().displayImage(url, coverImageView, ImageLoaderHelper.getInstance().getConfigArticleImage());
        }
    }
}
