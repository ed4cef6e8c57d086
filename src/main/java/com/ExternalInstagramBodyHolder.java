/*
 * Binds an ExternalInstagramBodyItem into an embedded post card with a caption, location,
 * nickname, avatar, a single preview image or a paged gallery, and tap targets. The constructor
 * looks up every view once and attaches three WebLinkClickListener instances to fixed groups of
 * views. onBind then only changes each listener's URL, so the same listeners serve every item
 * bound to this holder. onBind picks either the single preview or the pager from the media count,
 * then calls setupScheme and setupTypefaceSize, which read mTheme and the font-size setting. The
 * static maxWidth is shared by all instances and bounds the preview's size.
 */
package com;

import androidx.core.content.ContextCompat;
import africa.sputniknews.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rd.PageIndicatorView;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.body.ExternalInstagramBodyItem;
import ru.belrolia.reader4.data.article.body.ExternalMedia;
import ru.belrolia.reader5.ui.view.RoundedImageView;
import ru.belrolia.reader4.ui.view.SizedViewPager;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;
import ru.belrolia.reader5.adapter.ExternalMediaPagerAdapter;

public class ExternalInstagramBodyHolder extends BaseViewHolder
{
    // ==================================================
    // STATIC FIELDS
    // ==================================================
    public static int maxWidth;

    // ==================================================
    // FINAL FIELDS
    // ==================================================
    public final TextView captionView;
    public final TextView nameView;
    public final TextView locationView;
    public final ImageView instagramButton;
    public final ImageView authorImage;
    public final RoundedImageView previewImage;
    /**
     * profileClickListener serves the name, location and avatar views; originClickListener serves
     * only the Instagram button; urlClickListener serves the caption, preview, button frame and
     * the pager adapter's pages.
     */
    public final WebLinkClickListener profileClickListener;
    public final WebLinkClickListener originClickListener;
    public final WebLinkClickListener urlClickListener;
    public final Space profileSpace;
    public final FrameLayout buttonFrame;
    /**
     * Raw dimension values read once from resources; setupTypefaceSize scales them by the font
     * setting on every bind, so these stay unscaled.
     */
    public final float nameTextSize;
    public final float secondaryTextSize;

    public final View pagerGroup;
    public final View backgroundLayout;
    public final SizedViewPager viewPager;
    public final PageIndicatorView pageIndicator;

    // ==================================================
    // CONSTRUCTORS
    // ==================================================
    public ExternalInstagramBodyHolder(View v)
    {
        super(v);
        nameTextSize = v.getResources().getDimension(R.dimen.instagram_usermane);
        secondaryTextSize = v.getResources().getDimension(R.dimen.comment_text_size_like_number);

        instagramButton = (ImageView) v.findViewById(R.id.item_external_inst_simple_body_inst_button_view);
        // The listeners are created without a URL; onBind sets or clears it each time before any
        // tap can use it.
        originClickListener = new WebLinkClickListener();
        instagramButton.setOnClickListener(originClickListener);
        profileClickListener = new WebLinkClickListener();
        urlClickListener = new WebLinkClickListener();

        profileSpace = (Space) v.findViewById(R.id.item_external_inst_simple_body_profile_space);
        captionView = (TextView) v.findViewById(R.id.item_external_inst_simple_body_caption_text_view);
        captionView.setTypeface(TypefaceProvider.getInstance().getRegularTypeface());
        captionView.setOnClickListener(urlClickListener);

        locationView = (TextView) v.findViewById(R.id.item_external_inst_simple_body_profile_location_text_view);
        locationView.setTypeface(TypefaceProvider.getInstance().getRegularTypeface());
        locationView.setOnClickListener(profileClickListener);

        nameView = (TextView) v.findViewById(R.id.item_external_inst_simple_body_profile_name_text_view);
        nameView.setTypeface(TypefaceProvider.getInstance().getBoldTypeface());
        nameView.setOnClickListener(profileClickListener);
        buttonFrame = (FrameLayout) v.findViewById(R.id.item_external_inst_simple_body_button_view_frame_layout);

        authorImage = (ImageView) v.findViewById(R.id.item_external_inst_simple_body_author_image_view);
        authorImage.setOnClickListener(profileClickListener);

        previewImage = (RoundedImageView) v.findViewById(R.id.item_external_inst_simple_body_preview_image_view);

        // The button frame is always visible and clickable and opens the same URL as the preview
        // and caption.
        buttonFrame.setForeground(ContextCompat.getDrawable(ctx,R.drawable.circle_button_media_background));
        buttonFrame.setClickable(true);
        buttonFrame.setOnClickListener(urlClickListener);
        buttonFrame.setVisibility(View.VISIBLE);
        buttonFrame.setBackground(ContextCompat.getDrawable(ctx,R.drawable.infographic_open_button));

        previewImage.setOnClickListener(urlClickListener);

        // Only the first holder computes the width; later holders reuse the shared static value.
        if (maxWidth == 0)
        {
            maxWidth = DeviceUtils.dpToPx(320);
        }

        pagerGroup = v.findViewById(R.id.item_external_pager_group);
        backgroundLayout = v.findViewById(R.id.item_external_inst_simple_body_background_layout);
        viewPager =  (SizedViewPager) v.findViewById(R.id.item_external_viewpager);
        // On phones the pager gets a required aspect ratio of one third and 18dp side margins; the
        // cast assumes the pager's parent is a LinearLayout.
        if (!DeviceUtils.isTablet())
        {
            viewPager.setRequiredAspectRation(0.333333333333333333);
            LinearLayout.LayoutParams viewPagerParams = (LinearLayout.LayoutParams)viewPager.getLayoutParams();
            viewPagerParams.leftMargin = viewPagerParams.rightMargin = DeviceUtils.dpToPx(18);
            viewPager.setLayoutParams(viewPagerParams);
        }
        pageIndicator = (PageIndicatorView) v.findViewById(R.id.item_external_page_indicator);
    }

    /**
     * Kept so setupPager can read the medias of the item last passed to onBind.
     */
    public ExternalInstagramBodyItem item;
    /**
     * Float.MIN_NORMAL marks "not yet scaled" until setupTypefaceSize stores the real sizes.
     */
    public float nameTextSizeScaled = Float.MIN_NORMAL;
    public float secondaryTextSizeScaled = Float.MIN_NORMAL;

    /**
     * Each visible field is set on every call, either shown with new content or hidden, so nothing
     * from an earlier item survives a rebind.
     */
    public void onBind(ExternalInstagramBodyItem item)
    {
        this.item = item;

        final ApiEngineHelper api = ApiEngineHelper.getInstance();
        // Defaults to true when the setting is absent; it gates only the avatar load, not the
        // preview or pager images.
        boolean isNeedLoadImages = api.getBooleanValue("settings_loading_image", true);

        // Stored because the corner styling below also depends on whether a caption is shown.
        boolean isCaptionEmpty = TextUtils.isEmpty(item.getCaptionText());
        if (isCaptionEmpty)
        {
            captionView.setVisibility(View.GONE);
        }
        else
        {
            captionView.setVisibility(View.VISIBLE);
            captionView.setText(item.getCaptionText());
        }

        // Exactly one of the location text and the profile spacer is visible, so the header keeps
        // its spacing when there is no location.
        if (TextUtils.isEmpty(item.getLocationName()))
        {
            locationView.setVisibility(View.GONE);
            profileSpace.setVisibility(View.VISIBLE);
        }
        else
        {
            locationView.setVisibility(View.VISIBLE);
            profileSpace.setVisibility(View.GONE);
            locationView.setText(item.getLocationName());
        }

        if (TextUtils.isEmpty(item.getUserNickname()))
        {
            nameView.setVisibility(View.GONE);
        }
        else
        {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(item.getUserNickname());
        }

        // With a caption the preview is drawn square-cornered; without one it gets
        // setRoundedCorners(12) and a 6dp radius.
        if (!isCaptionEmpty)
        {
            previewImage.setCornerRadius(0);
            previewImage.setRoundedCorners(0);
        }
        else
        {
            previewImage.setRoundedCorners(12);
            previewImage.setCornerRadius(DeviceUtils.dpToPx(6));
        }

        // Null and empty URLs both clear the listener, so a tap never opens a URL left over from a
        // previous item.
        if (TextUtils.isEmpty(item.getUrl()))
        {
            urlClickListener.setUrl(null);
        }
        else
        {
            urlClickListener.setUrl(item.getUrl());
        }

        if (TextUtils.isEmpty(item.getOriginUrl()))
        {
            originClickListener.setUrl(null);
        }
        else
        {
            originClickListener.setUrl(item.getOriginUrl());
        }

        if (TextUtils.isEmpty(item.getUserProfileUrl()))
        {
            profileClickListener.setUrl(null);
        }
        else
        {
            profileClickListener.setUrl(item.getUserProfileUrl());
        }
        boolean displaySimpleImage = true;

        // Clearing the bitmap first stops an image from an earlier bind from showing while the new
        // load runs.
        previewImage.setImageBitmap(null);
        previewImage.setVisibility(View.VISIBLE);

        final int supposeWidth;
        final int supposeHeight;
        // Either dimension being zero triggers the fallback; for example, if maxWidth is 960 px
        // the frame becomes 1440 by 960, i.e. 960 / 2 * 3.
        if (item.getPosterWidth() == 0
            || item.getPosterHeight() == 0)
        {
            // Without poster dimensions, fall back to a 3:2 frame whose height is the max width
            supposeHeight = maxWidth;
            supposeWidth = (int)((double)supposeHeight / 2.0d * 3.0d);
        }
        else
        {
            supposeWidth = item.getPosterWidth();
            supposeHeight = item.getPosterHeight();
        }

        final int[] fitSize = DeviceUtils.getScaledDimension(supposeWidth, supposeHeight, maxWidth);
        // The preview's ratio is width over height of the fitted size; for example, a fit of 960
        // by 640 gives 1.5.
        final double posterRatio = (double)fitSize[0] / fitSize[1];
        previewImage.setRatio(posterRatio);

        // A null list or a list of zero or one media keeps the single preview; two or more switch
        // to the pager.
        if (item.getMedias() == null)
        {
            pagerGroup.setVisibility(View.GONE);
            backgroundLayout.setVisibility(View.VISIBLE);
        }
        else if (item.getMedias().size() <= 1)
        {
            pagerGroup.setVisibility(View.GONE);
            backgroundLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            displaySimpleImage = false;
            pagerGroup.setVisibility(View.VISIBLE);
            backgroundLayout.setVisibility(View.GONE);
            setupPager();
        }

        String mediaUrl = null;
        if (displaySimpleImage)
        {
            // Only the first media is used; type 20 takes its poster URL, any other type its
            // source URL.
            if (item.getMedias() != null && !item.getMedias().isEmpty() && item.getMedias().get(0) != null)
            {
                if(item.getMedias().get(0).getType() != 20)
                    mediaUrl = item.getMedias().get(0).getSourceUrl();
                else
                {
                    mediaUrl = item.getMedias().get(0).getPosterUrl();
                }
            }
        }

        // When no URL is found the preview stays visible but empty, keeping the ratio set above.
        if (displaySimpleImage && !TextUtils.isEmpty(mediaUrl))
        {
            ImageDisplayListener imageDisplayListener = new ImageDisplayListener(
                    mediaUrl, maxWidth, 1, 1, item.getIntType());

            ImageLoader.getInstance().displayImage(mediaUrl, previewImage,
                                                   ImageLoaderHelper.getInstance().getConfigArticleImage(), imageDisplayListener);
        }

        // The placeholder sits behind the loading avatar as a background; in the other branch it
        // becomes the image itself and the background is cleared.
        if (isNeedLoadImages && !TextUtils.isEmpty(item.getUserAvatarUrl()))
        {
            authorImage.setVisibility(View.VISIBLE);
            authorImage.setBackgroundResource(R.drawable.ic_author_placeholder);
            ImageLoader.getInstance().displayImage(item.getUserAvatarUrl(), authorImage,
                                                   ImageLoaderHelper.getInstance().getConfigAuthorItemListArticleImage());
        }
        else
        {
            authorImage.setBackground(null);
            authorImage.setImageResource(R.drawable.ic_author_placeholder);
            authorImage.setVisibility(View.VISIBLE);
        }

        // Colours and text sizes are reapplied on each bind, so changes to the theme or font
        // setting take effect on the next bind.
        setupScheme();
        setupTypefaceSize();
    }

    /**
     * Builds a fresh adapter from the current item's medias each call, routes page taps to
     * urlClickListener, selects page 0 and sizes the indicator.
     */
    public final void setupPager()
    {
        if(item.getMedias() == null)
            return;
        ExternalMediaPagerAdapter pagerAdapter = new ExternalMediaPagerAdapter(itemView.getContext(), item.getMedias());
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setListener(this.urlClickListener);
        viewPager.setCurrentItem(0);
        pagerAdapter.notifyDataSetChanged();
        int count = item.getMedias().size();
        // On phones an odd page count greater than one is shown as one less
        if (!DeviceUtils.isTablet() && !item.getMedias().isEmpty() && item.getMedias().size() % 2 != 0 && item.getMedias().size() > 1)
        {
            // For example, 5 medias show 4 indicator dots and 3 show 2, while 4 stay 4 and tablets
            // always show the full count.
            count = item.getMedias().size() - 1;
        }
        pageIndicator.setCount(count);
        viewPager.addOnPageChangeListener(new PageIndicatorChangeListener(pageIndicator));
        // The current item was just set to 0, so the indicator starts on the first dot.
        pageIndicator.setSelection(viewPager.getCurrentItem());
    }

    /**
     * Background and text colours come from ThemeColors for mTheme; any non-zero theme switches
     * the Instagram button to the white icon.
     */
    public void setupScheme()
    {
        previewImage.setBackgroundColor(ThemeColors.getBackgroundColor(ctx, this.mTheme));
        itemView.setBackgroundColor(ThemeColors.getItemBackgroundColor(ctx, this.mTheme));

        captionView.setTextColor(ThemeColors.getTextColor(itemView.getContext(), this.mTheme));
        locationView.setTextColor(ThemeColors.getTextColor(itemView.getContext(), this.mTheme));

        nameView.setTextColor(ThemeColors.getTextColor(itemView.getContext(), this.mTheme));
        int buttonDrawable = R.drawable.instagram_icon;
        if (this.mTheme != 0)
        {
            buttonDrawable = R.drawable.instagram_icon_white;
        }
        instagramButton.setImageResource(buttonDrawable);
    }

    public final void setupTypefaceSize()
    {
        // A missing setting means 100, passed to FontScale.scaleSize as-is.
        int fontSize = ApiEngineHelper.getInstance().getIntValue("settings_font_size", 100);
        float tempSize = FontScale.scaleSize(fontSize, nameTextSize);
        nameTextSizeScaled = tempSize;
        nameView.setTextSize(tempSize);
        tempSize = FontScale.scaleSize(fontSize, secondaryTextSize);
        secondaryTextSizeScaled = tempSize;
        locationView.setTextSize(tempSize);
        // The caption uses the stored secondary size, the same value just applied to the location
        // view.
        captionView.setTextSize(secondaryTextSizeScaled);
    }
}
