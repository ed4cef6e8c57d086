/*
 * ViewPager adapter that turns each ArticleShort in items into a page view. It inflates the item
 * layout and styles the title and first author. It starts the avatar and cover loads through the
 * shared ImageLoader, and it posts OpenArticles with the article id on click. Each page object is
 * the view itself, added in instantiateItem and removed in destroyItem. Images load when the
 * loading-image setting is on; when it is off, they load only if the URL is already in the disk
 * cache. getItemPosition returns POSITION_NONE, so a data-set change rebuilds every page, and no
 * pager state is saved.
 */
package com;

import africa.sputniknews.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.Author;
import ru.belrolia.reader4.event.feed.OpenArticles;
import ru.belrolia.reader4.ui.view.ScaledImageView;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;

public class RecommendedNewsPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public ArrayList<ArticleShort> pendingItems = new ArrayList<>();
    /**
     * Articles shown by the pager; page positions index straight into this list.
     */
    public ArrayList<ArticleShort> items = new ArrayList<>();
    public LayoutInflater inflater;

    public int pageHeight;
    public int pageWidth;


    public RecommendedNewsPagerAdapter(Context context, ArrayList<ArticleShort> initList) {
        inflater = LayoutInflater.from(context);

        // Width is 320 dp in pixels and height two-thirds of it, truncated; e.g. 1000 px wide
        // gives (int) 666.67 = 666.
        pageWidth = DeviceUtils.dpToPx(320);
        pageHeight = (int) (pageWidth * (2.0 / 3.0));

        // initList must not be null; its elements are copied here, so later changes to the
        // caller's list do not reach the pager.
        items.addAll(initList);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by their own view, the object instantiateItem returns.
        return view.equals(object);
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is POSITION_NONE: after notifyDataSetChanged the pager drops every page and asks for
        // it again.
        return -2;
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, and restoreState below ignores what it receives.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to container explicitly near the end of
        // this method.
        View v = inflater.inflate(R.layout.item_recommended_news, container, false);
        ScaledImageView imgEnclosure = (ScaledImageView) v.findViewById(R.id.item_recommended_news_enclosure_scaled_image_view);
        // Phones get 6 dp side margins on the cover; its parent must supply
        // RelativeLayout.LayoutParams or the cast throws.
        if (!DeviceUtils.isTablet()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgEnclosure.getLayoutParams();
            layoutParams.leftMargin = DeviceUtils.dpToPx(6);
            layoutParams.rightMargin = layoutParams.leftMargin;
            imgEnclosure.setLayoutParams(layoutParams);
        }

        // 1.5 is width over height, the same 3:2 shape used for pageWidth and pageHeight.
        imgEnclosure.setRatio(1.5);
        ImageView imgArticleMediaIcon = (ImageView) v.findViewById(R.id.item_recommended_news_media_article_icon);
        TextView txtTitle = (TextView) v.findViewById(R.id.item_recommended_news_title_value_text_view);
        txtTitle.setTypeface(TypefaceProvider.getInstance().getTypeface());
        // Opaque white, ARGB FFFFFFFF.
        txtTitle.setTextColor(0xFFFFFFFF);

        View layoutAuthor = v.findViewById(R.id.item_recommended_news_author_group_view);
        TextView txtAuthor = (TextView) v.findViewById(R.id.item_recommended_news_author_value_text_view);
        txtAuthor.setTypeface(TypefaceProvider.getInstance().getTypeface());
        txtAuthor.setTextColor(0xFFFFFFFF);
        ImageView imgAuthor = (ImageView) v.findViewById(R.id.item_recommended_news_author_image_view);

        // Theme index comes from settings_theme, default 0; its color fills the cover background
        // behind any loaded image.
        final int colorTheme = ThemeColors.getThemeColor(v.getContext(), ApiEngineHelper.getInstance().getIntValue("settings_theme", 0));
        imgEnclosure.setBackgroundColor(colorTheme);

        // position must be a valid index into items, bounded by getCount.
        final ArticleShort article = items.get(position);
        // Font scale setting, default 100, applied to title and author sizes through
        // FontScale.scaleSize.
        int fontSizeScale = ApiEngineHelper.getInstance().getIntValue("settings_font_size", 100);
        // This picks the plain dimension on phones (isTablet() true) and the tablet dimension on
        // tablets; change both branches together.
        txtTitle.setTextSize(FontScale.scaleSize(fontSizeScale, DeviceUtils.isTablet() ? container.getContext().getResources().getDimension(R.dimen.text_size_news_title) : container.getContext().getResources().getDimension(R.dimen.text_size_news_title_tablet)));
        // TextUtils.isEmpty treats null and empty alike, so a null title shows as empty text.
        if (TextUtils.isEmpty(article.getTitle())) {
            txtTitle.setText("");
        } else {
            txtTitle.setText(article.getTitle());
        }

        String type = article.getType();
        // run() is called directly, so the icon task executes on this thread instead of being
        // scheduled.
        ArticleTypeIconTask articleTypeIconTask = new ArticleTypeIconTask(imgArticleMediaIcon, type, true);
        articleTypeIconTask.run();

        Author author = null;
        // Only the first author is shown; a null or empty list hides the author group further
        // down.
        if (article.getAuthors() != null && !article.getAuthors().isEmpty()) {
            author = article.getAuthors().get(0);
        }
        // Shared by avatar and cover loading; defaults to true, meaning images are fetched.
        boolean isLoadingImage = ApiEngineHelper.getInstance().getBooleanValue("settings_loading_image", true);
        if (author != null) {
            layoutAuthor.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(author.getName())) {
                txtAuthor.setText("");
            } else {
                txtAuthor.setText(author.getName());
                // The announce text size is applied only when a name is present.
                txtAuthor.setTextSize(FontScale.scaleSize(fontSizeScale, container.getContext().getResources().getDimension(R.dimen.text_size_news_announce)));
            }
            // A missing avatar object or an empty poster URL falls back to the placeholder
            // drawable.
            String avatarUrl = author.getAvatar() != null ? author.getAvatar().getPosterUrl() : null;
            if (TextUtils.isEmpty(avatarUrl)) {
                imgAuthor.setBackground(null);
                imgAuthor.setImageResource(R.drawable.ic_author_placeholder);
                imgAuthor.setVisibility(View.VISIBLE);
            } else {
                boolean isImageCached = false;
                // With loading off, the disk cache decides whether an already stored avatar may
                // still be shown.
                if (!isLoadingImage) {

                    DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
                    // A null File means no cache entry; a non-null one counts only if it exists on
                    // disk.
                    File file = diskCache.get(avatarUrl);

                    if ( file != null ) {
                        isImageCached = file.exists();
                    }

                }

                if (isLoadingImage || isImageCached) {
                    imgAuthor.setVisibility(View.VISIBLE);
                    // The placeholder stays as background while displayImage fills in the avatar.
                    imgAuthor.setBackgroundResource(R.drawable.ic_author_placeholder);
                    ImageLoader.getInstance().displayImage(avatarUrl, imgAuthor, ImageLoaderHelper.getInstance().getConfigAuthorItemListArticleImage());
                } else {
                    imgAuthor.setBackground(null);
                    imgAuthor.setImageResource(R.drawable.ic_author_placeholder);
                    imgAuthor.setVisibility(View.VISIBLE);
                }
            }
        } else {
            layoutAuthor.setVisibility(View.GONE);
        }

        String posterUrl = article.getCover() != null ? article.getCover().getPosterUrl() : null;
        // Covers follow the avatar rule: load when enabled, otherwise only from the disk cache;
        // with no URL the cover keeps its theme color.
        if (!TextUtils.isEmpty(posterUrl)) {
            boolean isImageCached = false;
            if (!isLoadingImage) {

                DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
                File file = diskCache.get(posterUrl);

                if ( file != null ) {
                    isImageCached = file.exists();
                }

            }

            if (isLoadingImage || isImageCached) {

                final String POSTER_URL = posterUrl;
                // The display call is posted to the main handler 100 ms later instead of starting
                // at once; imgEnclosure is captured by the runnable.
                ReaderApp.getInstance2().getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoader.getInstance().displayImage(POSTER_URL, imgEnclosure, ImageLoaderHelper.getInstance().getConfigArticleImage(), new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }


                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {



                                // Redraws and re-lays out the view once the bitmap is in place.
                                view.invalidate();
                                view.requestLayout();
                            }


                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                String message = null;
                                switch (failReason.getType()) {
                                    case IO_ERROR:
                                        message = "Input/Output error";
                                        break;
                                    case DECODING_ERROR:
                                        message = "Image can't be decoded";
                                        break;
                                    case NETWORK_DENIED:
                                        message = "Downloads are denied";
                                        break;
                                    case OUT_OF_MEMORY:
                                        message = "Out Of Memory error";
                                        break;
                                    case UNKNOWN:
                                        message = "Unknown error";
                                        break;
                                }


                            }

                        });
                    }
                }, 100);
            }
        }

        // Index 0 adds the page as the container's first child.
        container.addView(v, 0);

        v.setClickable(true);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (article == null) {
                    return;
                }
                // Only a non-empty id posts OpenArticles; otherwise the click does nothing.
                final String id = article.getId();
                if (!TextUtils.isEmpty(id)) {
                    new OpenArticles(id).post();
                }
            }
        });


        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public float getPageWidth(int position) {
        // Tablets give each page the full pager width; phones give half, so two pages fit side by
        // side.
        if (DeviceUtils.isTablet()) {
            return 1.0f;
        }
        return 0.5f;
    }

}
