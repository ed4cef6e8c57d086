/*
 * One page of a gallery pager. It inflates a layout holding a zoomable image and a themed progress
 * spinner, and starts the spinner at construction. setMedia later builds the image URL through
 * ApiEngineHelper and hands it to ImageLoader. On either success or failure it hides and stops the
 * spinner and calls update() on the PhotoViewAttacher so it recalculates for the loaded drawable.
 * The attacher also gets a double-tap listener that toggles between medium and minimum zoom, and a
 * single-tap listener that posts a SingleTapEvent on the default EventBus.
 */
package ru.belrolia.reader4.ui.gallery;

import africa.sputniknews.R;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.CounterBinder;
import de.greenrobot.event.EventBus;
import ru.belrolia.reader5.util.ScreenUtils;
import com.SingleTapEvent;
import com.ImageLoader;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.ui.view.ProgressView;

import uk.co.senab.photoview.PhotoViewAttacher;

public final class GalleryViewPagerItemView extends RelativeLayout {

    public ViewGroup rootView;
    public PhotoViewAttacher photoViewAttacher;
    public ImageView mainImageView;
    public ProgressView progressView;
    public ActionBar actionBar;

    public GalleryViewPagerItemView(Context context) {
        super(context);
        initViews();
    }

    public GalleryViewPagerItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void initViews() {
        rootView = (ViewGroup) View.inflate(getContext(), R.layout.gallery_view_pager_item, this);
        // The view's context must be an AppCompatActivity, otherwise this cast throws
        // ClassCastException during construction.
        actionBar = ((AppCompatActivity) rootView.getContext()).getSupportActionBar();
        mainImageView = (ImageView) rootView.findViewById(R.id.main_imageView);
        // Created once per view and shared by both image-load callbacks and the tap listeners
        // below.
        photoViewAttacher = new PhotoViewAttacher(mainImageView);
        progressView = (ProgressView) rootView.findViewById(R.id.progress_view);
        // Reads the stored theme with 0 as the default when the setting is absent. ProgressView
        // treats 1 as one style and every other value as the other.
        progressView.setTheme(ApiEngineHelper.getInstance().getIntValue("settings_theme", 0));

        // The spinner runs from construction until a load callback stops it.
        progressView.setVisibility(VISIBLE);
        progressView.startAnimation();
    }

    /**
     * With null media nothing is loaded, so the spinner keeps running.
     */
    public void setMedia(Media media) {
        if (media != null) {
            String uriString = null;
            int w = media.getPosterWidth() != 0 ?
                    media.getPosterWidth() : media.getHiresWidth();
            int h = media.getPosterHeight() != 0 ?
                    media.getPosterHeight() : media.getHiresHeight();

            w = w != 0 ? w : ScreenUtils.INSTANCE.getScreenWidth(getContext());
            h = h != 0 ? h : ScreenUtils.INSTANCE.getScreenHeight(getContext());

            if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                h = h * ScreenUtils.INSTANCE.getScreenWidth(getContext()) / w;
            } else {
                w = w * ScreenUtils.INSTANCE.getScreenHeight(getContext()) / h;
            }

            // With an empty or null id, uriString stays null and is passed to the loader as it is.
            if (!TextUtils.isEmpty(media.getId())) {
                // The hires branch passes 0 for both dimensions with 30 as the next argument. The
                // other branch passes 2048 for both with 0.
                if (media.isUseHires()) {
                    uriString = ApiEngineHelper.getInstance().buildImageUrl(mainImageView.getContext(), media.getIssuer(), media.getId(), 0, 0, 30, media.getEtag());
                } else {
                    uriString = ApiEngineHelper.getInstance().buildImageUrl(mainImageView.getContext(), media.getIssuer(), media.getId(), 2048, 2048, 0, media.getEtag());
                }
            }

            ImageLoader.load(uriString, mainImageView, new ImageLoader.LoadCallback() {
                @Override
                public void onSuccess() {
                    // Both callbacks do the same work, so the spinner disappears whether the load
                    // succeeds or fails.
                    progressView.setVisibility(GONE);
                    progressView.stopAnimation();
                    photoViewAttacher.update();
                }

                @Override
                public void onFailure() {
                    progressView.setVisibility(GONE);
                    progressView.stopAnimation();
                    photoViewAttacher.update();
                }
            });

            photoViewAttacher.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onDoubleTap(MotionEvent ev) {
                    // Bails out without consuming the tap if the attacher is absent.
                    if (photoViewAttacher == null) return false;
                    try {
                        float scale = photoViewAttacher.getScale();
                        float x = ev.getX();
                        float y = ev.getY();
                        // Below the medium scale zooms to it around the tap point; otherwise switches
                        // to the minimum scale.
                        if (scale < photoViewAttacher.getMediumScale()) {
                            photoViewAttacher.setScale(photoViewAttacher.getMediumScale(), x, y, true);
                        } else {
                            // At or above medium scale, a double tap zooms back out to the
                            // minimum, animated around the tap point.
                            photoViewAttacher.setScale(photoViewAttacher.getMinimumScale(), x, y, true);
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        // ignored
                    }
                    // Returns true even when the scale change threw, so the double tap is always
                    // consumed.
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent ev) {
                    // Fires only after the double-tap timeout has passed without a second tap. It
                    // returns false so the tap is not treated as handled here.
                    EventBus.getDefault().post(new SingleTapEvent());
                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    // Intermediate double-tap events are left unhandled.
                    return false;
                }
            });

            photoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                public void ʻ() {
                    CounterBinder.bind(GalleryViewPagerItemView.this);
                    throw null;
                }

                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    CounterBinder.bind(GalleryViewPagerItemView.this);
                    throw null;
                }
            });
        }
    }
}
