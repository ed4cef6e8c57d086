/*
 * A row view for articles built on BaseViewHolder3, using its mCurrentArticle, mIsNeedRebind,
 * mTheme and mBaseOnClickListener. onBind refreshes the time and unread mark on every call. It
 * skips the title, colors and cover when the same article is bound again and no rebind was asked
 * for. setupScheme paints the row from mTheme. loadCover asks ApiEngineHelper for a sized image
 * url and hands it to Universal Image Loader, following the image-loading setting.
 */
package com;

import africa.sputniknews.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;
import ru.belrolia.reader5.util.DateTimeHelperKt;

/**
 * Row of the old news list: relative time, title, cover image (when the layout has one) and an
 * unread mark. A tap opens the article.
 */
public class NewsItemViewHolder extends BaseViewHolder3 {
    public final TextView timeView;
    public final TextView titleView;
    public final ImageView imageView;
    public final View openedMark;

    public NewsItemViewHolder(View itemView, int screenMode) {
        super(itemView);
        timeView = itemView.findViewById(R.id.item_news_date_time_text_view);
        titleView = itemView.findViewById(R.id.item_news_title_text_view);
        // findViewById gives null when the layout has no such view, which is why onBind checks
        // imageView before loading.
        imageView = itemView.findViewById(R.id.item_news_image);
        openedMark = itemView.findViewById(R.id.item_news_opened_article_image_view);
        titleView.setTypeface(TypefaceProvider.getInstance().getTypeface());
        itemView.setOnClickListener(mBaseOnClickListener);
    }

    @Override
    public void onBind(ArticleShort article, int position) {
        // The time and unread mark are set before the same-article check, so they stay current
        // even when the rest of the bind is skipped.
        timeView.setText(DateTimeHelperKt.getNewsItemDateTime(article.getPublishedAt()));

        // The unread mark shows only with the unread setting on, for articles not opened yet.
        boolean allowed = ApiEngineHelper.getInstance().getBooleanValue("settings_unread_allowed", false);
        boolean unread = allowed && !TextUtils.isEmpty(article.getId())
                && !ApiEngineHelper.getInstance().isOpenedArticle(itemView.getContext(), article.getId());
        openedMark.setVisibility(unread ? View.VISIBLE : View.INVISIBLE);

        // Same article and no rebind pending: the title, colors and cover are already in place, so
        // the image is not loaded again.
        if (article.equals(mCurrentArticle) && !mIsNeedRebind) {
            return;
        }
        mCurrentArticle = article;
        mIsNeedRebind = false;
        titleView.setText(article.getTitle());
        setupScheme();

        if (imageView != null) {
            // Clearing first stops a recycled row from showing the previous article's cover while
            // the new one loads or when none is shown.
            imageView.setImageBitmap(null);
            loadCover(article.getCover());
        }
    }

    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBackground(itemView.getContext(), mTheme));
        titleView.setTextColor(ThemeColors.getArticleText(itemView.getContext(), mTheme));
        timeView.setTextColor(ThemeColors.getDateColor(itemView.getContext(), mTheme));
    }

    /**
     * With image loading turned off, only a copy already in the disk cache is shown.
     */
    public final void loadCover(Media cover) {
        if (cover == null || TextUtils.isEmpty(cover.getId())) {
            return;
        }
        // Asks for a 16:9 image 320dp wide. For example, if 320dp is 960 px, the height is 960 * 9
        // / 16 = 540 px.
        int width = DeviceUtils.dpToPx(320);
        int height = (int) (width * 9.0 / 16.0);
        String url = ApiEngineHelper.getInstance().buildImageUrl(imageView.getContext(), cover.getIssuer(), cover.getId(), height, width, 10, cover.getEtag());
        if (url == null) {
            return;
        }
        boolean loadEnabled = ApiEngineHelper.getInstance().getBooleanValue("settings_loading_image", true);
        // The disk cache is looked up by the same url, so a cover fetched earlier can still be
        // shown while loading is off.
        File cached = ImageLoader.getInstance().getDiskCache().get(url);
        if (loadEnabled || (cached != null && cached.exists())) {
            ImageLoader.getInstance().displayImage(url, imageView, ImageLoaderHelper.getInstance().getConfigArticleImage());
        }
    }
}
