/*
 * Pager adapter that shows one page per media item, choosing between a bound media holder layout
 * and a plain image page loaded through Universal Image Loader. The page size is fixed in the
 * constructor from a 320 dp width and the screen orientation, and that size goes into each image
 * URL. setMedia replaces both lists and notifies the pager, and because getItemPosition reports
 * every page as gone, all pages are then rebuilt. When a quiz has been set, tapping an image page
 * opens that quiz instead of acting on the media.
 */
package com;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import africa.sputniknews.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.Quiz;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;

public class FirstMediaPagerAdapter extends PagerAdapter {
    public LayoutInflater inflater;
    /**
     * Pixel height derived from itemWidth in the constructor; both feed the image URL.
     */
    public int itemHeight;
    public int itemWidth;
    /**
     * Pages in order; the index in this list is the pager position.
     */
    public ArrayList media = new ArrayList();
    /**
     * Passed to every media holder page on bind; image pages never read it.
     */
    public ArrayList extraMedia = new ArrayList();
    /**
     * Set only by setMedia(Quiz, ...) and never cleared by the list overload, so it stays active
     * across later list updates.
     */
    public Quiz quiz;

    public FirstMediaPagerAdapter(Context context, ArrayList mediaList) {
        this.inflater = LayoutInflater.from(context);
        this.itemWidth = DeviceUtils.dpToPx(320);
        // Orientation value 2 gives a 16:9 page and any other value a square one; e.g. with
        // itemWidth 960 px the height is 960*9/16 = 540, otherwise 960.
        if (DeviceUtils.getOrientation(ScreenHelper.findActivity(context)) == 2) {
            this.itemHeight = (this.itemWidth * 9) / 16;
        } else {
            this.itemHeight = this.itemWidth;
        }
        // A null list leaves the adapter empty; otherwise the items are copied into the adapter's
        // own list.
        if (mediaList != null) {
            this.media.addAll(mediaList);
        }
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        // The object is the page view returned by instantiateItem, so removing it undoes that
        // method's addView.
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return this.media.size();
    }

    @Override
    public int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE: on notifyDataSetChanged every existing page is treated
        // as removed and rebuilt by instantiateItem.
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View view;
        // Theme index from settings, default 0; it picks the image page's background colour.
        int intValue = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
        final Media media = (Media) this.media.get(position);
        // Types 50 and 20, or the hi-res flag, get the holder layout; a null item falls to the
        // image branch and shows only the background.
        if (media != null && (media.getType() == 50 || media.getType() == 20 || media.isUseHires())) {
            View inflate = this.inflater.inflate(R.layout.item_first_media, viewGroup, false);
            MediaViewHolder mediaViewHolder = new MediaViewHolder(inflate);
            // The holder receives this page's item together with the shared extra list.
            mediaViewHolder.onBind(media, this.extraMedia);
            view = mediaViewHolder.itemView;
            viewGroup.addView(view, 0);
        } else {
            view = this.inflater.inflate(R.layout.first_item_page_image, viewGroup, false);
            final ImageView imageView = (ImageView) view.findViewById(R.id.item_first_news_enclosure_image_view);
            imageView.setBackgroundColor(ThemeColors.getColor(imageView.getContext(), intValue));
            String imageUrl = null;
            // A URL is built only for a non-null item with a non-empty id; height and width come
            // from the constructor, followed by a fixed 10 and the item's etag.
            if (media != null && !TextUtils.isEmpty(media.getId())) {
                ApiEngineHelper apiEngineHelper = ApiEngineHelper.getInstance();
                Context context = imageView.getContext();
                String issuer = media.getIssuer();
                String id = media.getId();
                imageUrl = apiEngineHelper.buildImageUrl(context, issuer, id, this.itemHeight, this.itemWidth, 10, media.getEtag());
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                // With the loading setting on (default true) the image always loads; with it off,
                // it is shown only when the URL already has a file in the disk cache.
                boolean booleanValue = ApiEngineHelper.getInstance().getBooleanValue("settings_loading_image", true);
                boolean cached = false;
                if (!booleanValue) {
                    File diskCache = ImageLoader.getInstance().getDiskCache().get(imageUrl);
                    // A missing cache entry counts as not cached.
                    boolean exists = diskCache != null ? diskCache.exists() : false;
                    StringBuilder sb = new StringBuilder();
                    sb.append("Image cached:");
                    sb.append(exists);
                    sb.append(", url:");
                    sb.append(imageUrl);
                    cached = exists;
                }
                if (booleanValue || cached) {
                    final String url = imageUrl;
                    // Loading starts 100 ms later on the main handler, after this method has added
                    // the view to the container and returned it.
                    ReaderApp.getInstance2().getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ImageLoader.getInstance().displayImage(url, imageView, ImageLoaderHelper.getInstance().getConfigArticleImage(), new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View loadedView, Bitmap bitmap) {
                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View loadedView, FailReason failReason) {
                                    // Only the failure type is examined; types outside the five
                                    // listed leave the message null.
                                    FailReason.FailType type = failReason.getType();
                                    String message = null;
                                    if (type == FailReason.FailType.IO_ERROR) {
                                        message = "Input/Output error";
                                    } else if (type == FailReason.FailType.DECODING_ERROR) {
                                        message = "Image can't be decoded";
                                    } else if (type == FailReason.FailType.NETWORK_DENIED) {
                                        message = "Downloads are denied";
                                    } else if (type == FailReason.FailType.OUT_OF_MEMORY) {
                                        message = "Out Of Memory error";
                                    } else if (type == FailReason.FailType.UNKNOWN) {
                                        message = "Unknown error";
                                    }
                                    StringBuilder sb2 = new StringBuilder();
                                    sb2.append(message);
                                    sb2.append(",url:");
                                    sb2.append(imageUri);
                                }

                                @Override
                                public void onLoadingStarted(String imageUri, View loadedView) {
                                }
                            });
                        }
                    }, 100L);
                }
            }
            // The image page is inserted at child index 0 of the container.
            viewGroup.addView(view, 0);
            view.setClickable(true);
            // The transition name combines the page position with "_image", e.g. "3_image".
            ViewCompat.setTransitionName(imageView, String.valueOf(position) + "_image");
            // Only image pages get this listener; holder pages are not given one here.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    // A quiz takes precedence on every image page and is opened with a null URL
                    // argument.
                    if (FirstMediaPagerAdapter.this.quiz != null) {
                        QuizNavigator.openQuizWithUrl(FirstMediaPagerAdapter.this.quiz, null);
                        return;
                    }
                    Media clickedMedia = media;
                    if (clickedMedia != null && clickedMedia.getType() != 10
                            && (media.getType() != 50 && media.getType() != 60 || TextUtils.isEmpty(media.getSourceUrl()))) {
                        media.getType();
                    }
                }
            });
        }
        // The view serves as both the page and its key object, which isViewFromObject relies on.
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Matches because instantiateItem returns the page view itself as the key.
        return view.equals(obj);
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Shows the quiz cover as the only page and keeps the quiz for click handling; a null cover
     * gives one image page with no picture.
     */
    public void setMedia(Quiz quiz, ArrayList extraList) {
        this.quiz = quiz;
        ArrayList coverList = new ArrayList();
        coverList.add(quiz.getCover());
        setMedia(coverList, extraList);
    }

    /**
     * Both lists must be non-null, since ArrayList.addAll throws on null; the quiz field is left
     * as it was.
     */
    public void setMedia(ArrayList mediaList, ArrayList extraList) {
        this.media.clear();
        this.media.addAll(mediaList);
        this.extraMedia.clear();
        this.extraMedia.addAll(extraList);
        // Combined with POSITION_NONE this rebuilds every page from the new lists.
        notifyDataSetChanged();
    }
}
