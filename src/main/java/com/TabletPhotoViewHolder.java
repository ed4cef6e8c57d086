/*
 * Binds one cell of a tablet-style photo list, which is either an article card or a next-page
 * loader. For an ArticleShort it shows the cover image sized from a shared base spacing, the title
 * and an unread marker, and routes clicks to the inherited base listener. For a NextPageItem it
 * hides the image and shows a footer that switches between text and a spinner, starting the
 * next-page load on click. bindArticle stores the layout mode and position, which drive image
 * size, margins and title size, so it must run before visibleProgress or applyTextSize rely on
 * them.
 */
package com;

import androidx.core.content.ContextCompat;
import africa.sputniknews.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.NextPageItem;
import ru.belrolia.reader4.ui.view.ScaledImageView;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;

public class TabletPhotoViewHolder extends BaseViewHolder3 {

    /**
     * Shared by all instances and computed once from 320dp on the first construction; zero means
     * it has not been computed yet.
     */
    public static int baseSpacing;

    public final TextView titleView;
    public final ScaledImageView imageView;

    public final View openedArticleView;

    public final ViewGroup loadingGroup;
    public final TextView loadingText;
    public final ProgressBar loadingProgress;

    public int layoutMode;
    public IArticle article;

    public int position;
    public final View.OnClickListener nextPageClickListener;

    public TabletPhotoViewHolder(View itemView) {
        super(itemView);

        loadingGroup = (ViewGroup) itemView.findViewById(R.id.item_tablet_photo_footer_loading_group);
        loadingText = (TextView) itemView.findViewById(R.id.item_tablet_photo_footer_loading_text_view);
        loadingProgress = (ProgressBar) itemView.findViewById(R.id.item_tablet_photo_footer_loading_progress_bar);

        imageView = (ScaledImageView) itemView.findViewById(R.id.item_tablet_photo_scaled_image_view);
        imageView.setRatio(1.5d);

        titleView = (TextView) itemView.findViewById(R.id.item_tablet_photo_title_value_text_view);
        titleView.setTypeface(TypefaceProvider.getInstance().getTypeface());

        if (0 == baseSpacing) {
            baseSpacing = DeviceUtils.dpToPx(320);
        }

        openedArticleView = itemView.findViewById(R.id.item_news_opened_article_image_view);

        // Click handler for the loader cell. It marks the item in progress, detaches itself so
        // repeated taps do nothing, swaps the text for the spinner, and loads the next page on a
        // new thread so the click returns at once.
        nextPageClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (null != article && article instanceof NextPageItem)
                {
                    ((NextPageItem)article).setInProgress(true);
                    view.setOnClickListener(null);
                    // Passes the negation of the in-progress flag just set, the same rule
                    // bindArticle uses.
                    visibleProgress(!((NextPageItem)article).isInProgress());
                    Thread thread = new Thread()
                    {
                        public void run()
                        {
                            super.run();
                            ArticleHelper.getInstance().loadNextPage(((NextPageItem)article).getComplexId(), null);
                        };
                    };
                    thread.start();
                }
            }
        };
    }

    /**
     * Applies theme colours from mTheme: 1 picks the black-scheme selector and any other value the
     * white one. The selector is set as foreground, so the root view must be a FrameLayout.
     */
    public final void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getBackgroundColor(itemView.getContext(), mTheme));

        Drawable selector = 1 == mTheme ?
                ContextCompat.getDrawable(itemView.getContext(), R.drawable.menu_button_special_bg_black_scheme) :
                ContextCompat.getDrawable(itemView.getContext(), R.drawable.white_button_special_bg);

        imageView.setBackgroundColor(ThemeColors.getImageBackgroundColor(itemView.getContext(), mTheme));
        ((FrameLayout)itemView).setForeground(selector);
    }

    public void bindArticle(final IArticle article, final int pos, final int layoutMode)
    {
        this.layoutMode = layoutMode;
        this.article = article;
        position = pos;

        // Cleared first so a recycled view never keeps the previous item's listener; each branch
        // below sets its own.
        itemView.setOnClickListener(null);

        if (article instanceof ArticleShort)
        {
            mCurrentArticle = (ArticleShort) article;

            itemView.setOnClickListener(mBaseOnClickListener);

            imageView.setVisibility(View.VISIBLE);
            loadingGroup.setVisibility(View.GONE);

            // The unread marker is shown only when the unread setting is on, the id is non-empty
            // and the article has not been opened; otherwise it is invisible but keeps its space.
            if (ApiEngineHelper.getInstance().getBooleanValue("settings_unread_allowed", false)
                    && !TextUtils.isEmpty(mCurrentArticle.getId()))
            {
                if (ApiEngineHelper.getInstance().isOpenedArticle(itemView.getContext(), mCurrentArticle.getId())) {
                    openedArticleView.setVisibility(View.INVISIBLE);
                } else {
                    openedArticleView.setVisibility(View.VISIBLE);
                }
            } else {
                openedArticleView.setVisibility(View.INVISIBLE);
            }

            // Example: with baseSpacing 640px, mode 1 or the first cell in mode 3 requests 1280px,
            // and other cells request 640px.
            int newSize = baseSpacing;
            if (1 == this.layoutMode || (3 == this.layoutMode && 0 == pos)) {
                newSize = baseSpacing * 2;
            }

            Media cover = ((ArticleShort)article).getCover();
            if (null != cover)
            {
                String url = cover.getPosterUrl();
                // Without a poster URL, the URL is built from the cover id with height newSize / 2
                // * 3, so a width of 640 gives a height of 960.
                if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(cover.getId())) {
                    url = ApiEngineHelper.getInstance().buildImageUrl(itemView.getContext(), cover.getIssuer()
                            , cover.getId(), newSize, (int)(newSize / 2f * 3f)
                            , 10, cover.getEtag());
                }

                // When image loading is off, only images already in the disk cache are shown; a
                // null URL or an uncached file clears the image instead.
                final boolean isForceLoadImages = ApiEngineHelper.getInstance().getBooleanValue("settings_loading_image", true);

                boolean isCached = false;
                if (!isForceLoadImages && url != null) {
                    File imageFile = ImageLoader.getInstance().getDiskCache().get(url);
                    isCached = imageFile != null && imageFile.exists();
                }
                if (isForceLoadImages || isCached) {
                         ImageLoader.getInstance()
                                 .displayImage(url
                                         , imageView
                                         , ImageLoaderHelper.getInstance().getConfigItemListArticleImage()
                                         , null);
                } else {
                    // Cancelling stops an earlier request for this recycled view from filling it
                    // later.
                    ImageLoader.getInstance().cancelDisplayTask(imageView);
                    imageView.setImageBitmap(null);
                }
            } else {
                ImageLoader.getInstance().cancelDisplayTask(imageView);
                imageView.setImageBitmap(null);
            }

            titleView.setText(((ArticleShort)mCurrentArticle).getTitle());

            // Position 1 in mode 3 gets a 30dp marker margin and 46px of bottom title padding,
            // while other cells get 16dp and 26px. Margins are reassigned only when they differ.
            if (3 == this.layoutMode && 1 == pos) {
                if (openedArticleView.getVisibility() == View.VISIBLE)
                {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) openedArticleView.getLayoutParams();
                    if (params.bottomMargin != DeviceUtils.dpToPx(30)) {
                        params.bottomMargin = DeviceUtils.dpToPx(30);
                        openedArticleView.setLayoutParams(params);
                    }
                }
                titleView.setPadding(0, 0, 0, 46);
            }
            else {
                if (openedArticleView.getVisibility() == View.VISIBLE)
                {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) openedArticleView.getLayoutParams();
                    if (params.bottomMargin != DeviceUtils.dpToPx(16)) {
                        params.bottomMargin = DeviceUtils.dpToPx(16);
                        openedArticleView.setLayoutParams(params);
                    }
                }
                titleView.setPadding(0, 0, 0, 26);
            }
        }
        else if (this.article instanceof NextPageItem)
        {
            imageView.setImageBitmap(null);
            imageView.setVisibility(View.INVISIBLE);
            titleView.setText(null);
            loadingGroup.setVisibility(View.VISIBLE);

            openedArticleView.setVisibility(View.INVISIBLE);

            // The width is fixed when the loader has no width yet or is wider than its
            // grandparent; posting defers the fix until after layout.
            if (loadingGroup.getWidth() <= 0 || loadingGroup.getWidth() > ((View) loadingGroup.getParent().getParent()).getWidth())
            {
                loadingGroup.post(new Runnable()
                {
                    @Override
                    public void run() {
                        loadingGroup.requestLayout();
                        loadingGroup.invalidate();

                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loadingGroup.getLayoutParams();
                        // Width is the grandparent's width minus its horizontal padding, so 800
                        // with 16 on each side gives 768.
                        params.width = ((View) loadingGroup.getParent().getParent()).getWidth()
                                - ((View) loadingGroup.getParent().getParent()).getPaddingLeft()
                                - ((View) loadingGroup.getParent().getParent()).getPaddingRight();
                        loadingGroup.setLayoutParams(params);

                        // Left and top padding centre the spinner: a 768x100 group with a 48x48
                        // spinner gives left 360 and top 26.
                        int top = (loadingGroup.getHeight() - loadingProgress.getHeight()) / 2;
                        int left = (params.width - loadingProgress.getWidth()) / 2;
                        loadingGroup.setPadding(left, top, 0, 0);
                    }
                });
            }
            // Shows the text when idle and the spinner during a load; the click listener is
            // attached only when idle, so taps during loading do nothing.
            visibleProgress(!((NextPageItem)this.article).isInProgress());

            if (!((NextPageItem)this.article).isInProgress()) {
                itemView.setOnClickListener(nextPageClickListener);
            } else {
                itemView.setOnClickListener(null);
            }
        }
        // Runs for both item kinds; any other IArticle type only gets its fields stored and its
        // listener cleared before this.
        setupScheme();
        applyTextSize(pos);
    }

    /**
     * Passing true shows the text label and hides the spinner, reapplying the title size from the
     * stored position first.
     */
    public final void visibleProgress(boolean visible)
    {
        if (visible)
        {
            applyTextSize(position);
            loadingProgress.setVisibility(View.INVISIBLE);
            loadingText.setVisibility(View.VISIBLE);
        }
        else
        {
            loadingText.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses a title-size dimension from device type, layout mode and position, then scales it by
     * the stored font-size setting.
     */
    public final void applyTextSize(int pos)
    {
        final Context context = itemView.getContext();
        // 100 is the default font-size setting passed to FontScale.scaleSize.
        int fontSize = ApiEngineHelper.getInstance().getIntValue("settings_font_size", 100);

        boolean isTablet = DeviceUtils.isTablet();
        // On a tablet, mode 1 or the first cell in mode 3 gets the big tablet size, mode 2 and
        // later mode-3 cells keep the news-title size, and other modes get the tablet size. On a
        // phone, large cells get the tablet size, mode 2 and later mode-3 cells get the
        // article-text size, and other modes keep the news-title size.
        int type = R.dimen.text_size_news_title;
        if (isTablet)
        {
            if (1 == layoutMode || (3 == layoutMode && 0 == pos))
            {
                type = R.dimen.text_size_news_title_big_tablet;
            }
            else if (2 != layoutMode && (3 != layoutMode || 0 == pos))
            {
                type = R.dimen.text_size_news_title_tablet;
            }
        }
        else
        {
            if (1 == layoutMode  || (3 == layoutMode && 0 == pos))
            {
                type = R.dimen.text_size_news_title_tablet;
            }
            else if (2 == layoutMode || (3 == layoutMode && 0 != pos))
            {
                type = R.dimen.text_size_article_text;
            }
        }

        float fontTextSize = FontScale.scaleSize(fontSize, context.getResources().getDimension(type));
        titleView.setTextSize(fontTextSize);
    }
}
