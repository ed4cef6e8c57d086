/*
 * Binds an ExternalVkBodyItem into an embedded post card with text, a formatted publish date, a
 * nickname, an avatar, a single preview image or a paged gallery, and tap targets. The constructor
 * looks up the views once and attaches three WebLinkClickListener instances. onBind only changes
 * their URLs, chooses between the preview and the pager by media count, then calls setupScheme and
 * setupTypefaceSize. The static maxWidth is shared by all instances of this class and bounds the
 * preview size.
 */
package com;

import ru.belrolia.reader5.util.DateTimeHelperKt;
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
import ru.belrolia.reader4.data.article.body.ExternalMedia;
import ru.belrolia.reader4.data.article.body.ExternalVkBodyItem;
import ru.belrolia.reader5.ui.view.RoundedImageView;
import ru.belrolia.reader4.ui.view.SizedViewPager;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;
import ru.belrolia.reader5.adapter.ExternalMediaPagerAdapter;

public class ExternalVkBodyHolder extends BaseViewHolder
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
	public final ImageView vkButton;
	public final ImageView authorImage;
	public final RoundedImageView previewImage;
	/**
	 * profileClickListener serves the name, date and avatar views; originClickListener serves the
	 * VK button; urlClickListener serves the text, preview, button frame and pager pages.
	 */
	public final WebLinkClickListener profileClickListener;
	public final WebLinkClickListener originClickListener;
	public final WebLinkClickListener urlClickListener;
	public final Space profileSpace;
	public final FrameLayout buttonFrame;
	public final float nameTextSize;
	public final float secondaryTextSize;

	public final View pagerGroup;
	public final View backgroundLayout;
	public final SizedViewPager viewPager;
	public final PageIndicatorView pageIndicator;

	// ==================================================
	// CONSTRUCTORS
	// ==================================================
	public ExternalVkBodyHolder(View v)
	{
		super(v);
		// The name size comes from the article body text dimension; both values stay unscaled and
		// are scaled in setupTypefaceSize.
		nameTextSize = v.getResources().getDimension(R.dimen.article_html_text_size_body);
		secondaryTextSize = v.getResources().getDimension(R.dimen.comment_text_size_like_number);

		vkButton = (ImageView) v.findViewById(R.id.item_external_vk_body_vk_button_view);
		originClickListener = new WebLinkClickListener();
		vkButton.setOnClickListener(originClickListener);
		profileClickListener = new WebLinkClickListener();
		urlClickListener = new WebLinkClickListener();

		profileSpace = (Space) v.findViewById(R.id.item_external_vk_body_profile_space);
		captionView = (TextView) v.findViewById(R.id.item_external_vk_body_caption_text_view);
		captionView.setTypeface(TypefaceProvider.getInstance().getRegularTypeface());
		captionView.setOnClickListener(urlClickListener);

		locationView = (TextView) v.findViewById(R.id.item_external_vk_body_profile_location_text_view);
		locationView.setTypeface(TypefaceProvider.getInstance().getRegularTypeface());
		locationView.setOnClickListener(profileClickListener);

		nameView = (TextView) v.findViewById(R.id.item_external_vk_body_profile_name_text_view);
		nameView.setTypeface(TypefaceProvider.getInstance().getBoldTypeface());
		nameView.setOnClickListener(profileClickListener);
		buttonFrame = (FrameLayout) v.findViewById(R.id.item_external_vk_body_button_view_frame_layout);

		authorImage = (ImageView) v.findViewById(R.id.item_external_vk_body_author_image_view);
		authorImage.setOnClickListener(profileClickListener);

		previewImage = (RoundedImageView) v.findViewById(R.id.item_external_vk_body_preview_image_view);

		// The button frame is always visible and clickable and opens the same URL as the preview.
		buttonFrame.setForeground(ContextCompat.getDrawable(ctx, R.drawable.circle_button_media_background));
		buttonFrame.setClickable(true);
		buttonFrame.setOnClickListener(urlClickListener);
		buttonFrame.setVisibility(View.VISIBLE);
		buttonFrame.setBackground(ContextCompat.getDrawable(ctx, R.drawable.infographic_open_button));

		previewImage.setOnClickListener(urlClickListener);

		if (maxWidth == 0)
		{
			maxWidth = DeviceUtils.dpToPx(320);
		}

		pagerGroup = v.findViewById(R.id.item_external_pager_group);
		backgroundLayout = v.findViewById(R.id.item_external_vk_body_background_layout);
		viewPager =  (SizedViewPager) v.findViewById(R.id.item_external_viewpager);
		// On phones the pager is given a one-third aspect ratio and 18dp side margins; the cast
		// assumes a LinearLayout parent.
		if (!DeviceUtils.isTablet()) {
			viewPager.setRequiredAspectRation(0.333333333333333333);
			LinearLayout.LayoutParams viewPagerParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
			viewPagerParams.leftMargin = viewPagerParams.rightMargin = DeviceUtils.dpToPx(18);
			viewPager.setLayoutParams(viewPagerParams);
		}
		pageIndicator = (PageIndicatorView) v.findViewById(R.id.item_external_page_indicator);
	}

	/**
	 * Kept so setupPager can read the medias of the item last bound.
	 */
	public ExternalVkBodyItem item;
	/**
	 * Float.MIN_NORMAL stands until setupTypefaceSize stores the scaled sizes.
	 */
	public float nameTextSizeScaled = Float.MIN_NORMAL;
	public float secondaryTextSizeScaled = Float.MIN_NORMAL;

	public void onBind(ExternalVkBodyItem item)
	{
		this.item = item;

		final ApiEngineHelper api = ApiEngineHelper.getInstance();
		boolean isNeedLoadImages = api.getBooleanValue("settings_loading_image", true);

		// Stored because the preview corner styling below depends on whether text is shown.
		boolean isCaptionEmpty = TextUtils.isEmpty(item.getText());
		if (isCaptionEmpty)
		{
			captionView.setVisibility(View.GONE);
		}
		else
		{
			captionView.setVisibility(View.VISIBLE);
			captionView.setText(item.getText());
		}

		// The publish value is multiplied by 1000 before formatting, so 60 becomes 60000.
		long publishedAtInSec = item.getPublishedAt() * 1000L;
		String dataLabel = DateTimeHelperKt.getNewsItemFormatDate(publishedAtInSec);

		// The location view carries the date here; when the formatter returns an empty label, the
		// spacer is shown instead.
		if (TextUtils.isEmpty(dataLabel)) {
			locationView.setVisibility(View.GONE);
			profileSpace.setVisibility(View.VISIBLE);
		} else {
			locationView.setVisibility(View.VISIBLE);
			profileSpace.setVisibility(View.GONE);
			locationView.setText(dataLabel);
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

		// With text the preview has square corners; without it the preview gets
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

		// Empty URLs are stored as null, so no listener keeps the previous item's link.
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

		// Clears the old bitmap so it does not show while the new image loads.
		previewImage.setImageBitmap(null);
		previewImage.setVisibility(View.VISIBLE);

		final int supposeWidth;
		final int supposeHeight;
		// With a dimension of zero the frame falls back to 3:2 with height maxWidth; for example,
		// 960 px gives 1440 by 960.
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
		final double posterRatio = (double) fitSize[0] / fitSize[1];
		previewImage.setRatio(posterRatio);

		// A null list hides both the pager group and the background layout; a list of zero or one
		// media shows the background layout with the single preview.
		if (item.getMedias() == null)
		{
			pagerGroup.setVisibility(View.GONE);
			backgroundLayout.setVisibility(View.GONE);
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
			// Only the first media is considered; type 20 uses its poster URL and every other type
			// its source URL.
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

		// Nothing is loaded when no URL was found, leaving the preview empty at the ratio set
		// above.
		if (displaySimpleImage && !TextUtils.isEmpty(mediaUrl))
		{
			ImageDisplayListener imageDisplayListener = new ImageDisplayListener(
					mediaUrl, maxWidth, 1, 1, item.getIntType());

			ImageLoader.getInstance().displayImage(mediaUrl, previewImage,
												   ImageLoaderHelper.getInstance().getConfigArticleImage(), imageDisplayListener);
		}

		// The avatar loads only when image loading is enabled and a URL exists; otherwise the
		// placeholder is set as the image.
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

		setupScheme();
		setupTypefaceSize();
	}

	/**
	 * Creates a new adapter over the current medias, sends page taps to urlClickListener and
	 * starts on page 0.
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
			// On phones an odd count above one drops by one, so 5 medias show 4 dots; tablets keep
			// the full count.
			count = item.getMedias().size() - 1;
		}
		pageIndicator.setCount(count);
		viewPager.addOnPageChangeListener(new PageIndicatorChangeListener(pageIndicator));
		pageIndicator.setSelection(viewPager.getCurrentItem());
	}

	/**
	 * Colours follow mTheme through ThemeColors; the VK button image is left unchanged.
	 */
	public void setupScheme()
	{
		previewImage.setBackgroundColor(ThemeColors.getBackgroundColor(ctx, this.mTheme));
		itemView.setBackgroundColor(ThemeColors.getItemBackgroundColor(ctx, this.mTheme));

		captionView.setTextColor(ThemeColors.getTextColor(itemView.getContext(), this.mTheme));
		locationView.setTextColor(ThemeColors.getTextColor(itemView.getContext(), this.mTheme));

		nameView.setTextColor(ThemeColors.getTextColor(itemView.getContext(), this.mTheme));
	}

	public final void setupTypefaceSize()
	{
		// The font setting defaults to 100; name text scales from the body dimension, and the date
		// and text scale from the secondary dimension.
		int fontSize = ApiEngineHelper.getInstance().getIntValue("settings_font_size", 100);
		float tempSize = FontScale.scaleSize(fontSize, nameTextSize);
		nameTextSizeScaled = tempSize;
		nameView.setTextSize(tempSize);
		tempSize = FontScale.scaleSize(fontSize, secondaryTextSize);
		secondaryTextSizeScaled = tempSize;
		locationView.setTextSize(tempSize);
		captionView.setTextSize(secondaryTextSizeScaled);
	}
}
