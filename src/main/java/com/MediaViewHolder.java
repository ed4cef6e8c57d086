/*
 * Shows one article media item as an image with an optional caption and an overlay button for
 * video or infographic items, forwarding taps on the image or button to a shared
 * MediaClickListener. onBind takes the first media of a body item, binds it to the listener, picks
 * caption text, sets the button, theme colors and text size, then works out the image's display
 * size and ratio. The image URL comes from the media poster or is built from its issuer and id.
 * The image is loaded only when image loading is enabled or the URL is already in the disk cache.
 */
package com;

import androidx.core.content.ContextCompat;
import africa.sputniknews.R;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.body.BodyItem;
import ru.belrolia.reader4.ui.view.ScaledImageView;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;

/**
 * View holder for Media block in article body
 *
 */
public class MediaViewHolder extends BaseViewHolder {

    public final TextView descriptionView;
    public final ImageView mediaImageView;
    public MediaClickListener mediaClickListener;
    public final ImageView buttonImageView;
    public final FrameLayout buttonFrame;
    /**
     * Static and shared by every holder: set to 320 dp in pixels by the first constructor and used
     * to cap the image size.
     */
    public static int maxImageWidth;
    public Drawable videoButtonDrawable;
    public Drawable infographicButtonDrawable;

    /**
     * When true the description wins over the title for the caption, when false the title wins;
     * either falls back to the other when empty.
     */
    public boolean preferDescription;

    /**
     * Default constructor
     *
     * @param itemView ViewHolder view
     */
    public MediaViewHolder(final View itemView) {
        super(itemView);
        descriptionView = (TextView) itemView.findViewById(R.id.media_description_text_view);
        descriptionView.setTypeface(TypefaceProvider.getInstance().getRegularTypeface());

        mediaImageView = (ImageView) itemView.findViewById(R.id.media_image_view);
        // One listener serves both the button frame and the image, so either tap acts on the media
        // bound last.
        mediaClickListener = new MediaClickListener();

        buttonImageView = (ImageView) itemView.findViewById(R.id.media_button_view_image);
        buttonFrame = (FrameLayout) itemView.findViewById(R.id.media_button_view_frame_layout);
        buttonFrame.setForeground(ContextCompat.getDrawable(ctx, R.drawable.circle_button_media_background));
        buttonFrame.setClickable(true);
        buttonFrame.setOnClickListener(mediaClickListener);

        mediaImageView.setClickable(true);
        mediaImageView.setOnClickListener(mediaClickListener);

        if(maxImageWidth == 0) {
            maxImageWidth = DeviceUtils.dpToPx( 320 );
        }
    }

    /**
     * Only the first media is shown; a null or empty list, or a null first entry, only hides the
     * overlay button.
     */
    public void onBind( BodyItem bodyItem, ArrayList<Media> imgs ) {

        if(bodyItem.getMedias() != null && !bodyItem.getMedias().isEmpty() && bodyItem.getMedias().get(0) != null) {
            Media media = bodyItem.getMedias().get(0);
            onBind( media, imgs );
        } else {
            setupMediaButton( null );
        }
    }

    /**
     * Bind media block to the view holder
     *
     * @param media Media to show
     */
    public void onBind(final Media media, final ArrayList<Media> imgs) {
        mediaClickListener.bind(mediaImageView, media, imgs);

        // Stays null when both title and description are empty, which hides the caption view.
        String text = null;
        if(preferDescription) {
            if(!TextUtils.isEmpty(media.getDescription())) {
                text = media.getDescription();
            } else if(!TextUtils.isEmpty(media.getTitle())){
                text = media.getTitle();
            }
        } else {
            if(!TextUtils.isEmpty(media.getTitle())) {
                text = media.getTitle();
            } else if(!TextUtils.isEmpty(media.getDescription())){
                text = media.getDescription();
            }
        }

        if(text == null) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(text);
        }


        setupMediaButton(media);
        setupScheme();
        setupTypefaceSize();

        int itemPreferWidth;
        int itemPreferHeight;
        int size;
        // Size hints come from the hires dimensions, then the poster ones, each pair used only
        // when both values are non-zero; size stays 0 in both cases.
        if (media.getHiresWidth() != 0 && media.getHiresHeight() != 0 ) {
            size = 0;
            itemPreferWidth = media.getHiresWidth();
            itemPreferHeight = media.getHiresHeight();
        } else if(media.getPosterWidth() != 0 && media.getPosterHeight() != 0) {
            size = 0;
            itemPreferWidth = media.getPosterWidth();
            itemPreferHeight = media.getPosterHeight();
        } else {
            // Without usable dimensions a 3:2 box is assumed with height equal to maxImageWidth,
            // and 10 is passed to buildImageUrl instead of 0; maxImageWidth 960 gives height 960
            // and width 960 / 2 * 3 = 1440.
            size = 10;
            itemPreferHeight = maxImageWidth;
            itemPreferWidth = (int) ((double)itemPreferHeight / (double)2 * (double)3);
        }

        int[] realSize = DeviceUtils.getScaledDimension( itemPreferWidth, itemPreferHeight, maxImageWidth );

        // The ratio is the first element of realSize over the second, the same two values later
        // passed to buildImageUrl in reverse order.
        if (mediaImageView instanceof ScaledImageView) {
            double mediaRatio = (double) realSize[0] / (double) realSize[1];
            ((ScaledImageView) mediaImageView).setRatio(mediaRatio);
        }

        String url = media.getPosterUrl();
        // A URL is built only when the poster URL is empty and the media has an id; otherwise url
        // may stay null and no load starts.
        if(TextUtils.isEmpty(url) && !TextUtils.isEmpty(media.getId())) {
            url = ApiEngineHelper.getInstance().buildImageUrl(
                    ctx, media.getIssuer(), media.getId(),
                    realSize[1], realSize[0], size, media.getEtag());
        }

        boolean canLoadImages = ApiEngineHelper.getInstance().getBooleanValue("settings_loading_image", true);
        boolean imageCached = false;
        // With image loading turned off, the image is still shown if the disk cache already holds
        // a file for this URL.
        if(!canLoadImages && url != null) {
            File file = ImageLoader.getInstance().getDiskCache().get(url);
            imageCached = file != null ? file.exists() : false;
        }


        if (url != null && (canLoadImages || imageCached)) {
            ImageLoader.getInstance().displayImage(
                    url,
                    mediaImageView,
                    ImageLoaderHelper.getInstance().getConfigArticleImage());
        }
    }

    public final void setButtonDrawable(Drawable drawable){
        if (drawable != null) {
            buttonImageView.setBackground(drawable);
            buttonImageView.setVisibility(View.VISIBLE);
        } else {
            buttonImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Type 20 is checked first, so it shows the video button even when it also uses hires;
     * isUseHires or type 50 shows the infographic button, and anything else hides the button.
     */
    public final void setupMediaButton(final Media media) {
        if(media != null) {
            if (media.getType() == 20){
                if (videoButtonDrawable == null) {
                    videoButtonDrawable = ContextCompat.getDrawable(ctx, R.drawable.ic_video_open_button);
                }
                setButtonDrawable(videoButtonDrawable);
            }
            else if( media.isUseHires() || media.getType() == 50) {
                if (infographicButtonDrawable == null) {
                    infographicButtonDrawable = ContextCompat.getDrawable(ctx, R.drawable.infographic_open_button);
                }
                setButtonDrawable(infographicButtonDrawable);
            } else {
                buttonImageView.setBackground(null);
                buttonImageView.setVisibility(View.GONE);
            }
        } else {
            buttonImageView.setBackground(null);
            buttonImageView.setVisibility(View.GONE);
        }
    }

    public void setupScheme() {
        mediaImageView.setBackgroundColor(ThemeColors.getImagePlaceholderColor(ctx, mTheme));

        itemView.setBackgroundColor(ThemeColors.getBackgroundColor(ctx, mTheme));
        descriptionView.setBackgroundColor(ThemeColors.getMediaDescriptionBg(ctx, mTheme));
        descriptionView.setTextColor(ThemeColors.getArticleText(ctx, mTheme));
    }

    /**
     * Reads the base article text size on each call and scales it by the font-size percentage
     * setting, which defaults to 100.
     */
    public final void setupTypefaceSize() {
        final int sizePercent = ApiEngineHelper.getInstance().getIntValue( "settings_font_size", 100 );

        final float textSize = ctx.getResources().getDimension( R.dimen.text_size_article_text );
        float newTextSize = FontScale.scaleSize( sizePercent, textSize );
        descriptionView.setTextSize(newTextSize);
    }
}
