/*
 * Binds a posted message into a row: author name, "@" nickname, avatar and verified badge, text,
 * date, an optional quoted reply block, and either one poster image or a paged media carousel with
 * a page indicator. Three WebLinkClickListeners hold the URLs. The post URL drives the reply
 * group, text, button frame, poster and pager items; the origin URL drives the button image; the
 * profile URL drives name, nickname and avatar. onBind retargets all three listeners and picks
 * poster or pager from the media count, calling setupPager when there is more than one. It ends
 * with setupScheme and setupTypefaceSize.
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
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rd.PageIndicatorView;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.body.ExternalTwBodyItem;
import ru.belrolia.reader5.ui.view.RoundedImageView;
import ru.belrolia.reader4.ui.view.SizedViewPager;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;
import ru.belrolia.reader5.adapter.ExternalMediaPagerAdapter;

public class ExternalTwBodyViewHolder extends BaseViewHolder {

    /**
     * Shared by every instance and set once, to DeviceUtils.dpToPx(320), by the first
     * constructor.
     */
    public static int defaultPosterHeight;

    public final TextView textView;
    public final TextView nicknameView;
    public final TextView nameView;
    public final TextView replyCaptionView;
    public final TextView replyNicknameView;
    public final TextView replyNameView;
    public final TextView dateView;
    public final TextView replyDateView;

    public final RoundedImageView posterView;
    public final ImageView avatarView;
    public final ImageView twButton;
    public final ImageView replyAvatarView;

    public final FrameLayout buttonFrame;

    public final View replyGroup;
    public final View replyVerifiedView;
    public final View verifiedView;
    public final View profileSpace;
    public final View backgroundLayout;
    /**
     * Each listener is created once and attached to fixed views; onBind only changes the URL each
     * one opens.
     */
    public final WebLinkClickListener originClickListener;
    public final WebLinkClickListener clickListener;
    public final WebLinkClickListener profileClickListener;

    public final SizedViewPager viewPager;
    public final View pagerGroup;

    public final PageIndicatorView pageIndicator;

    /**
     * These keep the last scaled sizes and start at Float.MIN_NORMAL until setupTypefaceSize runs.
     */
    public float titleTextSize = Float.MIN_NORMAL;
    public float descriptionTextSize = Float.MIN_NORMAL;

    /**
     * The title base uses the article body text size, while the description base uses a smaller
     * comment dimen shared by dates, nicknames and text.
     */
    public final float titleBaseSize;
    public final float descriptionBaseSize;

    public ExternalTwBodyItem item;

    public ExternalTwBodyViewHolder(View itemView) {
        super(itemView);

        titleBaseSize = itemView.getResources().getDimension(R.dimen.article_html_text_size_body);
        descriptionBaseSize = itemView.getResources().getDimension(R.dimen.comment_text_size_like_number);

        profileClickListener = new WebLinkClickListener();
        clickListener = new WebLinkClickListener();

        replyGroup = itemView.findViewById(R.id.item_external_tw_body_in_reply_group);
        // The quoted reply block opens the main post URL through clickListener, not a separate
        // reply link.
        replyGroup.setOnClickListener(clickListener);

        replyCaptionView = (TextView) itemView.findViewById(R.id.item_external_tw_body_in_reply_caption_text_view);
        replyCaptionView.setTypeface(TypefaceProvider.getInstance().getTextTypeface());

        replyDateView = (TextView) itemView.findViewById(R.id.item_external_tw_body_in_reply_date_text_view);
        replyDateView.setTypeface(TypefaceProvider.getInstance().getTextTypeface());

        replyNicknameView = (TextView) itemView.findViewById(R.id.item_external_tw_body_in_reply_profile_nickname_text_view);
        replyNicknameView.setTypeface(TypefaceProvider.getInstance().getTextTypeface());

        replyNameView = (TextView) itemView.findViewById(R.id.item_external_tw_body_in_reply_profile_name_text_view);
        replyNameView.setTypeface(TypefaceProvider.getInstance().getTitleTypeface());

        replyAvatarView = (ImageView) itemView.findViewById(R.id.item_external_tw_body_in_reply_author_image_view);
        replyVerifiedView = itemView.findViewById(R.id.item_external_tw_body_in_reply_profile_verified_image_view);
        verifiedView = itemView.findViewById(R.id.item_external_tw_body_profile_verified_image_view);


        dateView = (TextView) itemView.findViewById(R.id.item_external_tw_body_datetime_text_view);
        dateView.setTypeface(TypefaceProvider.getInstance().getTextTypeface());

        twButton = (ImageView) itemView.findViewById(R.id.item_external_tw_body_tw_button_view);
        originClickListener = new WebLinkClickListener();
        twButton.setOnClickListener(originClickListener);

        profileSpace = itemView.findViewById(R.id.item_external_tw_body_profile_space);

        textView = (TextView) itemView.findViewById(R.id.item_external_tw_body_caption_text_view);
        textView.setTypeface(TypefaceProvider.getInstance().getTextTypeface());
        textView.setOnClickListener(clickListener);

        nicknameView = (TextView) itemView.findViewById(R.id.item_external_tw_body_profile_nickname_text_view);
        nicknameView.setTypeface(TypefaceProvider.getInstance().getTextTypeface());
        nicknameView.setOnClickListener(profileClickListener);

        nameView = (TextView) itemView.findViewById(R.id.item_external_tw_body_profile_name_text_view);
        nameView.setTypeface(TypefaceProvider.getInstance().getTitleTypeface());
        nameView.setOnClickListener(profileClickListener);

        buttonFrame = (FrameLayout) itemView.findViewById(R.id.item_external_tw_body_button_view_frame_layout);

        avatarView = (ImageView) itemView.findViewById(R.id.item_external_tw_body_author_image_view);
        avatarView.setOnClickListener(profileClickListener);

        posterView = (RoundedImageView) itemView.findViewById(R.id.item_external_tw_body_preview_image_view);

        buttonFrame.setForeground(ContextCompat.getDrawable(ctx, R.drawable.circle_button_media_background));
        buttonFrame.setClickable(true);
        buttonFrame.setOnClickListener(clickListener);

        buttonFrame.setVisibility(View.VISIBLE);

        buttonFrame.setBackground(ContextCompat.getDrawable(ctx, R.drawable.infographic_open_button));
        posterView.setOnClickListener(clickListener);

        if (defaultPosterHeight == 0) {
            defaultPosterHeight = DeviceUtils.dpToPx(320);
        }

        pagerGroup = itemView.findViewById(R.id.item_external_pager_group);
        backgroundLayout = itemView.findViewById(R.id.item_external_tw_body_background_layout);
        viewPager = (SizedViewPager) itemView.findViewById(R.id.item_external_viewpager);

        // On non-phone devices the pager gets a required aspect of one third and 18 dp side
        // margins, once per holder; the cast requires a LinearLayout parent.
        if (!DeviceUtils.isPhone()) {
            viewPager.setRequiredAspectRation(0.3333333333333333);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
            params.leftMargin = DeviceUtils.dpToPx(18);
            params.rightMargin = DeviceUtils.dpToPx(18);
            viewPager.setLayoutParams(params);
        }

        pageIndicator = (PageIndicatorView) itemView.findViewById(R.id.item_external_page_indicator);
    }

    public void onBind(ExternalTwBodyItem item) {
        this.item = item;
        // This preference gates only the two avatar loads; the poster load below does not check
        // it.
        boolean isImagesOn = ApiEngineHelper.getInstance().getBooleanValue("settings_loading_image", true);
        // hasText is used later to choose square or rounded poster corners.
        boolean hasText = false;

        if (TextUtils.isEmpty(this.item.getText())) {
            textView.setVisibility(View.GONE);
        } else {
            hasText = true;
            textView.setVisibility(View.VISIBLE);
            textView.setText(this.item.getText());
        }

        // The reply block appears only when name, text and nickname are all non-empty and the
        // timestamp is positive; any one missing hides the whole group.
        if (TextUtils.isEmpty(this.item.getReplyToUserName())
                || TextUtils.isEmpty(this.item.getReplyToText())
                || TextUtils.isEmpty(this.item.getReplyToUserNickname())
                || this.item.getReplyToPublishedAt() <= 0) {

            replyGroup.setVisibility(View.GONE);
        } else {
            replyGroup.setVisibility(View.VISIBLE);
            replyCaptionView.setText(this.item.getReplyToText());
            replyDateView.setText(DateTimeHelperKt.getTimeDate(this.item.getReplyToPublishedAt()));
            StringBuilder sb = new StringBuilder();
            sb.append("@").append(this.item.getReplyToUserNickname());
            replyNicknameView.setText(sb.toString());
            replyNameView.setText(this.item.getReplyToUserName());
            // While a remote avatar loads, the placeholder shows as background. With images off or
            // no URL, the placeholder becomes the image itself and the background is cleared.
            if (isImagesOn && !TextUtils.isEmpty(this.item.getReplyToUserAvatarUrl())) {
                replyAvatarView.setBackgroundResource(R.drawable.ic_author_placeholder);
                ImageLoader.getInstance().displayImage(this.item.getReplyToUserAvatarUrl(), replyAvatarView, ImageLoaderHelper.getInstance().getConfigAuthorItemListArticleImage());
            } else {
                replyAvatarView.setBackground(null);
                replyAvatarView.setImageResource(R.drawable.ic_author_placeholder);
            }

            if (this.item.isReplyToUserIsVerified()) {
                replyVerifiedView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the badge's space in the layout, unlike GONE.
                replyVerifiedView.setVisibility(View.INVISIBLE);
            }
        }

        if (this.item.isUserVerified()) {
            verifiedView.setVisibility(View.VISIBLE);
        } else {
            verifiedView.setVisibility(View.INVISIBLE);
        }

        dateView.setText(DateTimeHelperKt.getTimeDate(this.item.getPublishedAt()));

        // Exactly one of nicknameView and profileSpace is visible, so the space stands in for a
        // missing nickname.
        if (TextUtils.isEmpty(this.item.getUserNickname())) {
            nicknameView.setVisibility(View.GONE);
            profileSpace.setVisibility(View.VISIBLE);
        } else {
            nicknameView.setVisibility(View.VISIBLE);
            profileSpace.setVisibility(View.GONE);
            StringBuilder sb = new StringBuilder();
            sb.append("@").append(this.item.getUserNickname());
            nicknameView.setText(sb.toString());
        }

        if (TextUtils.isEmpty(this.item.getUserName())) {
            nameView.setVisibility(View.GONE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(this.item.getUserName());
        }

        // With text the poster gets square corners; with no text it gets rounded corners with a 6
        // dp radius.
        if (hasText) {
            posterView.setCornerRadius(0);
            posterView.setRoundedCorners(0);
        } else {
            posterView.setRoundedCorners(12);
            posterView.setCornerRadius(DeviceUtils.dpToPx(6));
        }

        // Each listener is reset to null on an empty URL so a recycled holder drops the previous
        // item's links.
        if (TextUtils.isEmpty(this.item.getUrl())) {
            clickListener.setUrl(null);
        } else {
            clickListener.setUrl(this.item.getUrl());
        }

        if (TextUtils.isEmpty(this.item.getOriginUrl())) {
            originClickListener.setUrl(null);
        } else {
            originClickListener.setUrl(this.item.getOriginUrl());
        }

        if (TextUtils.isEmpty(this.item.getUserProfileUrl())) {
            profileClickListener.setUrl(null);
        } else {
            profileClickListener.setUrl(this.item.getUserProfileUrl());
        }

        posterView.setImageBitmap(null);
        posterView.setVisibility(View.VISIBLE);

        // The shared default poster height serves as the target width, as in the single-poster
        // holder.
        int width = defaultPosterHeight;

        int posterWidth;
        int posterHeight;


        // Example: if dpToPx(320) gives 640 and the item has no size, posterHeight is 640 and
        // posterWidth is 640 / 2.0 * 3 = 960. The ratio is set even when the pager is shown
        // instead.
        if (this.item.getPosterWidth() != 0 && this.item.getPosterHeight() != 0) {
            posterWidth = this.item.getPosterWidth();
            posterHeight = this.item.getPosterHeight();
        } else {
            // no poster size given: fall back to a 3:2 poster of the default height
            posterHeight = width;
            posterWidth = (int) (posterHeight / 2.0 * 3);
        }

        int[] mainSize = DeviceUtils.getScaledDimension(posterWidth, posterHeight, width);


        double mainRatio = mainSize[0] / (double) mainSize[1];
        posterView.setRatio(mainRatio);

        // the single poster is shown only when there is at most one media item
        boolean poster_or_media_is_show = true;

        // With null medias both groups hide and no poster loads. With 0 or 1 media the background
        // layout shows for a single poster. With 2 or more the pager shows and setupPager fills
        // it.
        if (this.item.getMedias() == null) {
            pagerGroup.setVisibility(View.GONE);
            backgroundLayout.setVisibility(View.GONE);
            poster_or_media_is_show = false;
        } else if (this.item.getMedias().size() <= 1) {
            pagerGroup.setVisibility(View.GONE);
            backgroundLayout.setVisibility(View.VISIBLE);

        } else {
            pagerGroup.setVisibility(View.VISIBLE);
            backgroundLayout.setVisibility(View.GONE);
            setupPager();
            poster_or_media_is_show = false;
        }

        String posterUrl = null;

        // An empty list leaves posterUrl null. Otherwise the first media of type 20 supplies its
        // poster URL and any other type supplies its source URL.
        if (poster_or_media_is_show && this.item.getMedias() != null && !this.item.getMedias().isEmpty() && this.item.getMedias().get(0) != null) {
            if (this.item.getMedias().get(0).getType() != 20) {
                posterUrl = this.item.getMedias().get(0).getSourceUrl();
            } else {
                posterUrl = this.item.getMedias().get(0).getPosterUrl();
            }
        }

        // When no URL is found the poster keeps the bitmap cleared earlier.
        if (poster_or_media_is_show && !TextUtils.isEmpty(posterUrl)) {

            // The listener gets 1 and 1 as dimensions instead of the item's poster size.
            ImageDisplayListener defaultListener = new ImageDisplayListener(posterUrl, width, 1, 1, this.item.getIntType());
            ImageLoader.getInstance().displayImage(posterUrl, posterView, ImageLoaderHelper.getInstance().getConfigArticleImage(), defaultListener);

        }

        // The avatar view is visible in both branches; only its content differs.
        if (isImagesOn && !TextUtils.isEmpty(this.item.getUserAvatarUrl())) {
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setBackgroundResource(R.drawable.ic_author_placeholder);
            ImageLoader.getInstance().displayImage(this.item.getUserAvatarUrl(), avatarView, ImageLoaderHelper.getInstance().getConfigAuthorItemListArticleImage());
        } else {
            avatarView.setBackground(null);
            avatarView.setImageResource(R.drawable.ic_author_placeholder);
            avatarView.setVisibility(View.VISIBLE);
        }


        setupScheme();
        setupTypefaceSize();
    }

    /**
     * Requires item to be set, which onBind does before calling. A new adapter is built on each
     * call, wired to clickListener, and shown from page 0. Null medias return early.
     */
    public final void setupPager() {
        if (item.getMedias() == null) {
            return;
        }

        ExternalMediaPagerAdapter adapter = new ExternalMediaPagerAdapter(itemView.getContext(), item.getMedias());
        viewPager.setAdapter(adapter);
        adapter.setListener(clickListener);
        viewPager.setCurrentItem(0);
        adapter.notifyDataSetChanged();

        // On non-phone devices an odd count above one shows one dot fewer. For example, 5 media
        // give 4 dots, 4 media give 4, and a phone with 5 media shows 5.
        int videoCount = item.getMedias().size();

        if (!(DeviceUtils.isPhone()) && !item.getMedias().isEmpty() && item.getMedias().size() % 2 != 0 && item.getMedias().size() > 1) {
            videoCount = item.getMedias().size() - 1;
        }

        pageIndicator.setCount(videoCount);
        // The change listener keeps the indicator in step with swipes, and setSelection syncs it
        // to the current page, which is 0 here.
        viewPager.addOnPageChangeListener(new PageIndicatorChangeListener(pageIndicator));
        pageIndicator.setSelection(viewPager.getCurrentItem());
    }

    @Override
    public void setupScheme() {
        // Every text view takes the same theme text color; the poster and row backgrounds use the
        // theme's image and item colors.
        posterView.setBackgroundColor(ThemeColors.getImageBackgroundColor(ctx, mTheme));
        itemView.setBackgroundColor(ThemeColors.getItemBackgroundColor(ctx, mTheme));

        textView.setTextColor(ThemeColors.getTextColor(itemView.getContext(), mTheme));
        replyCaptionView.setTextColor(ThemeColors.getTextColor(itemView.getContext(), mTheme));

        nicknameView.setTextColor(ThemeColors.getTextColor(itemView.getContext(), mTheme));
        replyNicknameView.setTextColor(ThemeColors.getTextColor(itemView.getContext(), mTheme));
        replyNameView.setTextColor(ThemeColors.getTextColor(itemView.getContext(), mTheme));

        nameView.setTextColor(ThemeColors.getTextColor(itemView.getContext(), mTheme));

        dateView.setTextColor(ThemeColors.getTextColor(itemView.getContext(), mTheme));
        replyDateView.setTextColor(ThemeColors.getTextColor(itemView.getContext(), mTheme));
    }

    public final void setupTypefaceSize() {
        // Name views use the scaled title size and all other text views use the scaled description
        // size, from the preference defaulting to 100.
        int fontBaseIndex = ApiEngineHelper.getInstance().getIntValue("settings_font_size", 100);

        titleTextSize = FontScale.scaleSize(fontBaseIndex, titleBaseSize);
        nameView.setTextSize(titleTextSize);
        replyNameView.setTextSize(titleTextSize);

        descriptionTextSize = FontScale.scaleSize(fontBaseIndex, descriptionBaseSize);
        nicknameView.setTextSize(descriptionTextSize);
        replyNicknameView.setTextSize(descriptionTextSize);
        replyDateView.setTextSize(descriptionTextSize);
        dateView.setTextSize(descriptionTextSize);
        textView.setTextSize(descriptionTextSize);
        replyCaptionView.setTextSize(descriptionTextSize);
    }
}
