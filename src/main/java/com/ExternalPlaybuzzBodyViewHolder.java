/*
 * Binds one article body item (title, description, poster image and link) into a list row. The
 * constructor finds the child views and sets their typefaces. It also attaches one
 * WebLinkClickListener to both the button frame and the poster, and fills the shared default
 * poster height. bind stores the item, shows or hides each text view, points the listener at the
 * item's URL, and sizes the poster by aspect ratio before starting an asynchronous image load. It
 * ends by reapplying theme colors and font sizes, using the inherited ctx and mTheme fields.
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

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.body.ExternalPlaybuzzBodyItem;
import ru.belrolia.reader4.ui.view.ScaledImageView;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;

public class ExternalPlaybuzzBodyViewHolder extends BaseViewHolder {

    /**
     * Shared by every instance and computed once, by the first constructor that finds it still 0,
     * as DeviceUtils.dpToPx(320).
     */
    public static int defaultPosterHeight;

    public final TextView titleView;
    public final TextView descriptionView;

    public final ImageView posterView;
    public final FrameLayout buttonFrame;
    /**
     * One listener serves both the button frame and the poster, so the single setUrl call in bind
     * retargets both click areas at once.
     */
    public final WebLinkClickListener clickListener;

    /**
     * These hold the last scaled sizes and keep Float.MIN_NORMAL until setupTypefaceSize first
     * runs.
     */
    public float titleTextSize = Float.MIN_NORMAL;
    public float descriptionTextSize = Float.MIN_NORMAL;

    /**
     * Both base sizes come from the same dimen resource and are read once per holder; scaling
     * happens later on each bind.
     */
    public final float titleBaseSize;
    public final float descriptionBaseSize;

    public ExternalPlaybuzzBodyItem item;

    public ExternalPlaybuzzBodyViewHolder(View itemView) {
        super(itemView);

        titleBaseSize = itemView.getResources().getDimension(R.dimen.article_html_text_size_body);
        descriptionBaseSize = itemView.getResources().getDimension(R.dimen.article_html_text_size_body);

        titleView = (TextView) itemView.findViewById(R.id.item_external_playbuzz_body_title_text_view);
        titleView.setTypeface(TypefaceProvider.getInstance().getTitleTypeface());

        descriptionView = (TextView) itemView.findViewById(R.id.item_external_playbuzz_body_description_text_view);
        descriptionView.setTypeface(TypefaceProvider.getInstance().getTextTypeface());

        buttonFrame = (FrameLayout) itemView.findViewById(R.id.item_external_playbuzz_body_button_view_frame_layout);
        posterView = (ImageView) itemView.findViewById(R.id.item_external_playbuzz_body_preview_image_view);

        buttonFrame.setForeground(ContextCompat.getDrawable(ctx, R.drawable.circle_button_media_background));
        buttonFrame.setClickable(true);

        clickListener = new WebLinkClickListener();

        buttonFrame.setOnClickListener(clickListener);

        buttonFrame.setVisibility(View.VISIBLE);

        buttonFrame.setBackground(ContextCompat.getDrawable(ctx, R.drawable.infographic_open_button));
        posterView.setOnClickListener(clickListener);

        if (defaultPosterHeight == 0) {
            defaultPosterHeight = DeviceUtils.dpToPx(320);
        }
    }

    @Override
    public void setupScheme() {
        posterView.setBackgroundColor(ThemeColors.getImageBackgroundColor(ctx, mTheme));
        itemView.setBackgroundColor(ThemeColors.getItemBackgroundColor(ctx, mTheme));

        titleView.setTextColor(ThemeColors.getTextColor(itemView.getContext(), mTheme));
        descriptionView.setTextColor(ThemeColors.getTextColor(itemView.getContext(), mTheme));

    }

    public final void setupTypefaceSize() {
        // The font preference is read on every call (default 100), so a changed setting applies at
        // the next bind.
        int fontBaseIndex = ApiEngineHelper.getInstance().getIntValue("settings_font_size", 100);

        titleTextSize = FontScale.scaleSize(fontBaseIndex, titleBaseSize);
        titleView.setTextSize(titleTextSize);

        descriptionTextSize = FontScale.scaleSize(fontBaseIndex, descriptionBaseSize);
        descriptionView.setTextSize(descriptionTextSize);
    }

    public void bind(final ExternalPlaybuzzBodyItem item) {
        this.item = item;

        if (TextUtils.isEmpty(this.item.getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(this.item.getTitle());
        }

        if (TextUtils.isEmpty(this.item.getDescription())) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(this.item.getDescription());
        }

        // An empty or null URL stores null in the listener, so a recycled holder never keeps the
        // previous item's link.
        if (!TextUtils.isEmpty(this.item.getUrl())) {
            clickListener.setUrl(this.item.getUrl());
        } else {
            clickListener.setUrl(null);
        }

        // The old bitmap is cleared first so a recycled row does not show the previous poster
        // while the new one loads.
        posterView.setImageBitmap(null);
        posterView.setVisibility(View.VISIBLE);

        // The shared default poster height is used here as the target width for scaling and for
        // the display listener.
        int width = defaultPosterHeight;

        int posterWidth;
        int posterHeight;


        // Both sizes must be non-zero to be used. For example, with defaultPosterHeight 960 px the
        // fallback gives posterHeight 960 and posterWidth 960 / 2.0 * 3 = 1440.
        if (this.item.getPosterWidth() != 0 && this.item.getPosterHeight() != 0) {
            posterWidth = this.item.getPosterWidth();
            posterHeight = this.item.getPosterHeight();
        } else {
            // no poster size given: fall back to a 3:2 poster of the default height
            posterHeight = width;
            posterWidth = (int) (posterHeight / 2.0 * 3);
        }

        int[] mainSize = DeviceUtils.getScaledDimension(posterWidth, posterHeight, width);


        // The cast requires the layout's preview view to be a ScaledImageView, otherwise it throws
        // ClassCastException.
        ScaledImageView mainScaledImageView = (ScaledImageView) posterView;
        double mainRatio = mainSize[0] / (double) mainSize[1];
        mainScaledImageView.setRatio(mainRatio);

        // Without a poster URL nothing loads, but the poster stays visible, empty and sized by the
        // ratio set above.
        if (!TextUtils.isEmpty(this.item.getPosterUrl())) {

            // The listener gets the item's raw poster width and height, which may be 0 even when
            // the fallback size was used for the ratio.
            ImageDisplayListener defaultListener = new ImageDisplayListener(this.item.getPosterUrl(), width, this.item.getPosterWidth(), this.item.getPosterHeight(), this.item.getIntType());
            ImageLoader.getInstance().displayImage(this.item.getPosterUrl(), posterView, ImageLoaderHelper.getInstance().getConfigArticleImage(), defaultListener);

        }

        setupScheme();
        setupTypefaceSize();
    }


}
