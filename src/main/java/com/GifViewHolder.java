/*
 * Shows a GIF body item as a preview image with a play button. The first tap downloads the GIF
 * through GifDownloadTask, which reports back through onLoaded, and later taps toggle playback.
 * pendingItem ties a download to the item that was bound when it started, so a result arriving
 * after rebinding is dropped. changePlayingState keeps the button, preview and GIF click listener
 * in step with playback. The preview's aspect ratio comes from the hires size, then the poster
 * size, and otherwise defaults to 3:2 with cropping.
 */
package com;

import androidx.core.content.ContextCompat;
import africa.sputniknews.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.body.BodyItem;
import ru.belrolia.reader4.ui.view.ScaledImageView;
import ru.belrolia.reader4.ui.view.VisibilityCheckerView;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;

public class GifViewHolder extends BaseViewHolder implements MediaLoadListener {

    public final GifImageView gifView;
    public final TextView descriptionView;
    public final FrameLayout buttonFrame;
    public final ImageView previewImage;
    public BodyItem bodyItem;
    /**
     * The item whose download is in flight; onBind and onLoaded clear it, and it is compared by
     * reference.
     */
    private BodyItem pendingItem;
    public final VisibilityCheckerView visibilityChecker;
    public GifDrawable gifDrawable = null;
    /**
     * Static and shared by every holder; it is set to 320dp in pixels by the first constructor
     * call.
     */
    public static int imageWidth;

    public GifViewHolder(final View itemView) {
        super(itemView);
        gifView = (GifImageView) itemView.findViewById(R.id.item_body_gif_gif_view);
        descriptionView = (TextView) itemView.findViewById(R.id.item_body_gif__description_text_view);
        descriptionView.setTypeface(TypefaceProvider.getInstance().getRegular());

        // Assigned to the GIF view only while it plays, so a tap on the animation pauses it.
        playClickListener = new PlayingStateClickListener(this);

        buttonFrame = (FrameLayout) itemView.findViewById(R.id.item_body_gif_button_view_frame_layout);
        previewImage = (ImageView) itemView.findViewById(R.id.item_body_gif_preview_image_view);
        buttonFrame.setForeground(ContextCompat.getDrawable(ctx, R.drawable.circle_button_media_background));
        buttonFrame.setClickable(true);
        buttonFrame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // A tap is ignored unless the first media has a non-empty source URL.
                if (bodyItem != null && bodyItem.getMedias() != null && !bodyItem.getMedias().isEmpty() && !TextUtils.isEmpty(bodyItem.getMedias().get(0).getSourceUrl())) {

                    if (gifDrawable != null) {
                        changePlayingState();
                    } else {
                        // Records which item started the download; onLoaded discards the result if
                        // the holder has since been bound to another item.
                        pendingItem = bodyItem;
                        new GifDownloadTask(ReaderApp.getInstance2(), GifViewHolder.this, bodyItem.getMedias().get(0).getSourceUrl()).executeOnThreadCustomExecutor(GifDownloadTask.class.getSimpleName(), new Void[]{null});
                    }
                }
            }
        });
        visibilityChecker = (VisibilityCheckerView) itemView.findViewById(R.id.item_body_gif_visibility_checker);
        if (imageWidth == 0) {
            imageWidth = DeviceUtils.dpToPx(320);
        }
    }

    public final View.OnClickListener playClickListener;

    public void changePlayingState() {
        if (gifDrawable != null && gifView != null) {
            // Pausing removes the GIF tap listener and shows the button. Starting makes the button
            // INVISIBLE, which keeps its layout space, and removes the preview entirely.
            if (gifDrawable.isPlaying()) {
                gifDrawable.pause();
                gifView.setOnClickListener(null);
                buttonFrame.setVisibility(View.VISIBLE);
            } else {
                buttonFrame.setVisibility(View.INVISIBLE);
                gifDrawable.start();
                gifView.setOnClickListener(playClickListener);
                previewImage.setVisibility(View.GONE);
            }
        }
    }

    public void onBind(final BodyItem item) {
        // Forgets any download started for the previously bound item.
        pendingItem = null;
        // With no usable first media, bodyItem is null, so button taps do nothing.
        if (item.getMedias() == null || item.getMedias().isEmpty() || item.getMedias().get(0) == null) {
            bodyItem = null;
            gifDrawable = null;
            buttonFrame.setVisibility(View.VISIBLE);
            previewImage.setVisibility(View.VISIBLE);
            descriptionView.setVisibility(View.GONE);

        } else {
            gifDrawable = null;
            buttonFrame.setVisibility(View.VISIBLE);
            bodyItem = item;
            previewImage.setVisibility(View.VISIBLE);
            final Media media = item.getMedias().get(0);

            if (TextUtils.isEmpty(media.getTitle())) {
                descriptionView.setVisibility(View.GONE);
            } else {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(media.getTitle());
            }

            int hiresWidth;
            int hiresHeight;
            int cropToRatio = 0;

            // Source sizes are tried in order: hires, then poster, then a default with cropToRatio
            // 10. Only the default branch passes a non-zero crop to buildImageUrl.
            if (media.getHiresWidth() != 0 && media.getHiresHeight() != 0) {
                cropToRatio = 0;
                String imgSize = "" + media.getHiresWidth() + "x" + media.getHiresHeight();
                hiresWidth = media.getHiresWidth();
                hiresHeight = media.getHiresHeight();
            } else if (media.getPosterWidth() != 0 && media.getPosterHeight() != 0) {
                cropToRatio = 0;
                String imgSize = "" + media.getHiresWidth() + "x" + media.getPosterHeight();
                hiresWidth = media.getPosterWidth();
                hiresHeight = media.getPosterHeight();
            } else {
                cropToRatio = 10;
                hiresHeight = imageWidth;
                // The default is 3:2. For example, an imageWidth of 960px gives a height of 960
                // and a width of 960 / 2 * 3 = 1440.
                hiresWidth = (int) ((double) hiresHeight / 2 * 3);
            }

            // The source size is scaled to imageWidth, and the preview view keeps the resulting
            // width-to-height ratio.
            final int[] size = DeviceUtils.getScaledDimension(hiresWidth, hiresHeight, imageWidth);

            final double ratio = (double) size[0] / (double) size[1];

            ((ScaledImageView) previewImage).setRatio(ratio);

            String imageUrl = media.getPosterUrl();

            // The poster URL is preferred; only when it is empty and the media has an id is a URL
            // built from the scaled dimensions.
            if (TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(media.getId())) {

                imageUrl = ApiEngineHelper.getInstance().buildImageUrl(ctx, media.getIssuer(), media.getId(), size[1], size[0], cropToRatio, media.getEtag());
            }
            // No image request is made when neither source yields a URL.
            if (imageUrl != null) {

                ImageLoader.getInstance().displayImage(imageUrl, previewImage, ImageLoaderHelper.getInstance().getConfigArticleImage());
            }
            setupTypefaceSize();
            setupScheme();
        }
    }

    @Override
    public void onLoaded(final String filePath) {

        // Drops results for downloads that were not started, or that were started for an item the
        // holder no longer shows.
        if (pendingItem == null || pendingItem != bodyItem)
            return;
        pendingItem = null;

        try {
            gifDrawable = new GifDrawable(filePath);
        } catch (final IOException e) {
            // On a read error gifDrawable stays null, and the check below ends the method.
            e.printStackTrace();
        }

        if (gifDrawable == null)
            return;

        visibilityChecker.setOnViewVisibilityListener(new GifVisibilityListener(this, gifDrawable));
        // Paused first so that changePlayingState takes its start branch, which begins playback
        // and hides the button and preview.
        gifDrawable.pause();
        gifView.setImageDrawable(gifDrawable);
        changePlayingState();
    }

    @Override
    public void onFailed(final String message) {
        // no_op
    }

    @Override
    public void setupScheme() {
        descriptionView.setBackgroundColor(ThemeColors.getMediaDescriptionBg(ctx, mTheme));
        descriptionView.setTextColor(ThemeColors.getArticleText(ctx, mTheme));
    }

    /**
     * Uses the same "settings_font_size" setting as the HTML holder, scaled against the article
     * text dimension.
     */
    public final void setupTypefaceSize() {
        final var intFontSize = ApiEngineHelper.getInstance().getIntValue(
                "settings_font_size",
                100
        );

        final var defaultFontSize = ctx.getResources().getDimension(R.dimen.text_size_article_text);
        final var fontSize = FontScale.scaleSize(intFontSize, defaultFontSize);

        descriptionView.setTextSize(fontSize);
    }

    public void showPreview() {
        previewImage.setVisibility(View.VISIBLE);
    }
}
