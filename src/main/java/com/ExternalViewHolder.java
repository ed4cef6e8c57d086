/*
 * Shows a preview image for external content with an optional open button. onBind chooses the
 * button's look from the item's poster type, sets the link that the shared click listener opens,
 * sizes the preview from the poster dimensions or a default, and starts an asynchronous image
 * load. The button frame and the preview both pass taps to the same WebLinkClickListener.
 */
package com;

import androidx.core.content.ContextCompat;
import africa.sputniknews.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.belrolia.reader4.data.article.body.ExternalBaseBodyItem;
import ru.belrolia.reader4.ui.view.ScaledImageView;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;

public class ExternalViewHolder extends BaseViewHolder {
    public final FrameLayout buttonFrame;
    public final ImageView previewImageView;
    /**
     * Static, so one value serves all instances; zero means not yet computed, and the first
     * constructor sets it from 320 dp in pixels.
     */
    public static int defaultPosterHeight = 0;
    public ExternalBaseBodyItem externalItem;
    public final WebLinkClickListener linkClickListener;

    public ExternalViewHolder(View itemView) {
        super(itemView);

        buttonFrame = itemView.findViewById(R.id.item_external_general_body_button_view_frame_layout);
        previewImageView = itemView.findViewById(R.id.item_external_general_body_preview_image_view);

        buttonFrame.setForeground(ContextCompat.getDrawable(ctx, R.drawable.circle_button_media_background));
        buttonFrame.setClickable(true);
        linkClickListener = new WebLinkClickListener();
        buttonFrame.setOnClickListener(linkClickListener);
        previewImageView.setOnClickListener(linkClickListener);

        if (defaultPosterHeight == 0) {
            defaultPosterHeight = DeviceUtils.dpToPx(320);
        }
    }

    public void setupScheme() {
        previewImageView.setBackgroundColor(ThemeColors.getImageBackgroundColor(ctx, mTheme));
        itemView.setBackgroundColor(ThemeColors.getBackgroundColor(ctx, mTheme));
    }

    public void onBind(ExternalBaseBodyItem item) {
        externalItem = item;

        // Pointer type 2 shows the video button. Type 1, item type 140, or a missing poster URL
        // shows the infographic button. Anything else makes the frame INVISIBLE, which hides it
        // but keeps its layout space.
        if (externalItem.getPosterPointerType() == 2) {
            buttonFrame.setVisibility(View.VISIBLE);
            buttonFrame.setBackground(ContextCompat.getDrawable(ctx, R.drawable.ic_video_open_button));
        } else if (externalItem.getPosterPointerType() == 1
                || externalItem.getIntType() == 140
                || TextUtils.isEmpty(externalItem.getPosterUrl())) {
            buttonFrame.setVisibility(View.VISIBLE);
            buttonFrame.setBackground(ContextCompat.getDrawable(ctx, R.drawable.infographic_open_button));
        } else {
            buttonFrame.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(externalItem.getUrl())) {
            linkClickListener.setUrl(externalItem.getUrl());
        } else {
            // An empty URL resets the listener to null, so a recycled holder doesn't open the
            // previous item's link.
            linkClickListener.setUrl(null);
        }

        // Clears the old bitmap so the recycled view shows no stale poster while the new one
        // loads.
        previewImageView.setImageBitmap(null);
        previewImageView.setVisibility(View.VISIBLE);

        int finalWidth = 0, finalHeight = 0;

        // A poster size is used only when both sides are non-zero; otherwise a 3:2 box is assumed,
        // so a default height of 960 px gives a width of 1440.
        if (externalItem.getPosterWidth() != 0 && externalItem.getPosterHeight() != 0) {
            externalItem.getPosterWidth();
            externalItem.getPosterHeight();
            finalWidth = externalItem.getPosterWidth();
            finalHeight = externalItem.getPosterHeight();
        } else {
            finalHeight = defaultPosterHeight;
            finalWidth = (int) (((double) finalHeight / 2) * 3);
        }
        //all resizing is done here
        final int[] dimensions = DeviceUtils.getScaledDimension(finalWidth, finalHeight, defaultPosterHeight);
        // Width-to-height ratio of the scaled size; the cast requires the layout's preview view to
        // be a ScaledImageView.
        final double ratio = ((double) dimensions[0]) / dimensions[1];

        ((ScaledImageView) previewImageView).setRatio(ratio);

        // Without a poster URL nothing is loaded, and the preview shows only its themed
        // background.
        if (!TextUtils.isEmpty(externalItem.getPosterUrl())) {
            final ImageDisplayListener displayListener = new ImageDisplayListener(externalItem.getPosterUrl(),
                    defaultPosterHeight, externalItem.getPosterWidth(), externalItem.getPosterHeight(), item.getIntType());
            ImageLoader.getInstance().displayImage(externalItem.getPosterUrl(), previewImageView,
                    ImageLoaderHelper.getInstance().getConfigArticleImage(), displayListener);
        }

        setupScheme();
    }
}
