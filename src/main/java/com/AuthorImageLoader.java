/*
 * Loads an author's avatar into an ImageView through Universal Image Loader. loadAuthorAvatar
 * builds a square image URL from the media's issuer, id and etag, then hands it to displayImage2.
 * displayImage2 shows the error drawable at once and starts the asynchronous load. On the way,
 * resolveImageUrl swaps in a fixed fallback URL when the global image-loading setting is off. When
 * a load completes on API 23 or later, a foreground drawable is laid over the image.
 */
package com;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import africa.sputniknews.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;
import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;

public abstract class AuthorImageLoader {

    /**
     * Returns a fixed fallback URL instead of the given one when GlobalInjectionsKt reports image
     * loading is off or the URL is null, so the loader always receives a non-null URI.
     */
    public static final String resolveImageUrl(String image) {
        return !GlobalInjectionsKt.isLoadingImage()
                || image == null
                ? "https://127.0.0.1" : image;
    }

    /**
     * Does nothing unless issuer, id and etag are all non-empty. The Kotlin checks throw if id or
     * etag is null once the field before it has passed its length test.
     */
    public static final void loadAuthorAvatar(Media media, ImageView imageView, int errorDrawableId) {
        Intrinsics.checkNotNullParameter(media, "media");
        Intrinsics.checkNotNullParameter(imageView, "imageView");

        final String issuer = media.getIssuer();
        Intrinsics.checkNotNullExpressionValue(issuer, "media.issuer");

        final String mediaId = media.getId();
        final String mediaEtag = media.getEtag();
        // The same pixel size is passed as both width and height to buildImageUrl, so the
        // requested image is square.
        final int size = imageView.getContext().getResources().getDimensionPixelSize(R.dimen.article_author_img_size);

        // Only load when issuer, id and etag are all present
        if (issuer.length() > 0) {
            Intrinsics.checkNotNull(mediaId);
            if (mediaId.length() > 0) {
                Intrinsics.checkNotNull(mediaEtag);
                if (mediaEtag.length() > 0) {
                    final String imgUrl = ApiEngineHelper.getInstance().buildImageUrl(imageView.getContext(), issuer, mediaId, size, size, 10, mediaEtag);

                    // Лоадим через универсальный лоадер
                    final Context context = imageView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
                    displayImage2(imageView, imgUrl, ContextCompat.getDrawable(context, errorDrawableId), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // View.setForeground exists only from API 23, so on older devices the
                            // avatar is shown without the overlay drawable.
                            if (Build.VERSION.SDK_INT >= 23) {
                                Context context = imageView.getContext();
                                Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
                                imageView.setForeground(ContextCompat.getDrawable(context, R.drawable.ic_article_author_background));
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                }
            }
        }
    }

    /**
     * The error drawable is set before loading starts, so it acts as the placeholder. It stays in
     * place when imageUrl is null, because then no load is started.
     */
    public static final void displayImage2(ImageView image, String imageUrl, Drawable errorDrawable, ImageLoadingListener listener) {
        Intrinsics.checkNotNullParameter(image, "image");
        image.setVisibility(View.VISIBLE);
        image.setImageDrawable(errorDrawable);
        if (imageUrl != null) {
            final String resolvedUrl = resolveImageUrl(imageUrl);
            ImageLoader.getInstance().displayImage(resolvedUrl, image, ImageLoaderHelper.getInstance().getConfigNewItemListArticleImage(), listener);
        }
    }
}
