/*
 * RecyclerView holder for one Relap recommendation row, which is either an ad or a similar
 * article, and which reports impressions and clicks to RelapWrap. onBind stores the item in mData,
 * registers views only when the bound item changes, and then lays out title, ad label, bottom
 * padding, colours, font sizes and the image. The click listener set up in the constructor reads
 * mData at click time, so it always acts on the most recently bound item.
 */
package ru.belrolia.reader4.holder.article;

import africa.sputniknews.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ArticleSelectionListener;
import com.BaseViewHolder;
import com.ScreenHelper;
import com.FontScale;
import com.ShareHelper;
import com.ThemeColors;
import com.TypefaceProvider;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.body.BaseSimilarRelapItem;
import ru.belrolia.reader4.data.article.body.LinkedArticleItem;
import ru.belrolia.reader4.data.article.body.RelapAdsItem;
import ru.belrolia.reader4.data.article.body.RelapArticleItem;
import ru.belrolia.reader4.relap.RelapWrap;
import ru.belrolia.reader4.ui.view.ScaledImageView;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;

public class RelapItemHolder extends BaseViewHolder {

	private final View bottomPadding;
	private final TextView ads;
	private final TextView description;
	private final ImageView image;
	/**
	 * Item last passed to onBind; null until the first bind, which makes clicks before that a
	 * no-op.
	 */
	private BaseSimilarRelapItem mData;

	public RelapItemHolder(View v) {
		super(v);

		ads = (TextView) itemView.findViewById(R.id.item_body_relap_ads_text_view);
		ads.setTypeface(TypefaceProvider.getInstance().getAdsTypeface());

		bottomPadding = itemView.findViewById(R.id.item_body_relap_bottom_padding_view);

		description = (TextView) itemView.findViewById(R.id.item_body_relap_description_text_view);
		description.setTypeface(TypefaceProvider.getInstance().getDescriptionTypeface());

		image = (ImageView) itemView.findViewById(R.id.item_body_relap_image_view);
		image.setClickable(true);
		// Clicks are handled only on the image, not on the whole row.
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mData == null) {
					return;
				}
				// Ads open their URL externally, and the click and hit are registered only if
				// openUrl reports success.
				if (mData instanceof RelapAdsItem) {
					if (ShareHelper.openUrl(itemView.getContext(), mData.getSimilarArticle().getSimilarUrl())) {
						RelapWrap.registerClick(mData.getSimilarArticle(), mData.getSimilarArticle().getParentUrl());
						RelapWrap.registerHit(mData.getSimilarArticle(), mData.getSimilarArticle().getParentUrl());
					}
				} else {
					// Assumes the hosting activity implements ArticleSelectionListener; the cast
					// below throws otherwise.
					final AppCompatActivity activity = ScreenHelper.findActivity(itemView.getContext());
					// Only article items that have both an article id and a URL are opened; any
					// other item type, or an article missing either value, does nothing on click.
					if (mData instanceof RelapArticleItem && !TextUtils.isEmpty(mData.getSimilarArticle().getArticleId()) && !TextUtils.isEmpty(mData.getSimilarArticle().getSimilarUrl())) {
						RelapWrap.registerClick(mData.getSimilarArticle(), mData.getSimilarArticle().getParentUrl());
						RelapWrap.registerHit(mData.getSimilarArticle(), mData.getSimilarArticle().getParentUrl());
						final LinkedArticleItem item = new LinkedArticleItem();
						item.setId(mData.getSimilarArticle().getArticleId());
						item.setIssuer("rian");
						item.setUrl(mData.getSimilarArticle().getSimilarUrl());
						item.setTitle(mData.getSimilarArticle().getTitle());
						// Marks the article as opened only when the built item reports a non-empty
						// linked id.
						if (!TextUtils.isEmpty(item.getLinkedArticleId())) {
							ApiEngineHelper.getInstance().setArticleAsOpened(ReaderApp.getInstance(), item.getLinkedArticleId());
						}
						((ArticleSelectionListener) activity).selected(item);
					}
				}
			}
		});
	}

	/**
	 * Scales both text sizes by the stored font-size setting, which defaults to 100 when unset;
	 * the base sizes come from dimension resources.
	 */
	private void setupTypefaceSize() {
		int fontSize = ApiEngineHelper.getInstance().getIntValue("settings_font_size", 100);

		float descriptionSize = FontScale.scaleSize(fontSize, ctx.getResources().getDimension(R.dimen.text_size_news_title));
		description.setTextSize(descriptionSize);

		float adsSize = FontScale.scaleSize(fontSize, ctx.getResources().getDimension(R.dimen.text_size_news_date_time));
		ads.setTextSize(adsSize);
	}

	public void onBind(final BaseSimilarRelapItem item) {
		// Impressions are registered only when a different item is bound, so rebinding an equal
		// item does not count it twice; the first item in the block also registers the whole block
		// view.
		if (mData == null || !mData.equals(item)) {
			if (item.isTheFirstOne()) {
				RelapWrap.registerView(item.getSimilarArticle(), item.getSimilarArticle().getParentUrl());
			}
			RelapWrap.registerItemVisible(item.getSimilarArticle(), item.getSimilarArticle().getParentUrl());
		}

		mData = item;
		if (mData.isTheLastOne()) {
			bottomPadding.setVisibility(View.VISIBLE);
		} else {
			bottomPadding.setVisibility(View.GONE);
		}

		// With an empty title the text is cleared, but the existing visibility is left unchanged.
		if (!TextUtils.isEmpty(mData.getSimilarArticle().getTitle())) {
			description.setVisibility(View.VISIBLE);
			description.setText(mData.getSimilarArticle().getTitle());
		} else {
			description.setText("");
		}

		if (mData instanceof RelapAdsItem) {
			ads.setVisibility(View.VISIBLE);
		} else {
			ads.setVisibility(View.GONE);
		}

		// Colours and font sizes are reapplied on every bind, so theme or setting changes take
		// effect when rows rebind.
		setupScheme();
		setupTypefaceSize();

		((ScaledImageView) image).setRatio(1.5);
		// With image loading disabled, the disk cache is checked so that images already downloaded
		// still show.
		boolean loadImages = ApiEngineHelper.getInstance().getBooleanValue("settings_loading_image", true);
		boolean isImageCashed = false;
		if (!loadImages) {
			File cacheFile = ImageLoader.getInstance().getDiskCache().get(mData.getSimilarArticle().getImageUrl());
			isImageCashed = cacheFile != null && cacheFile.exists();
			StringBuilder sb = new StringBuilder();
			sb.append("Image cached:");
			sb.append(isImageCashed);
			sb.append(", ");
			sb.append("url:");
			sb.append(mData.getSimilarArticle().getImageUrl());
		}

		// Ads always load their image; articles load theirs only when loading is enabled or the
		// image is already cached, otherwise the view keeps whatever image it last showed.
		if (mData instanceof RelapAdsItem || loadImages || isImageCashed) {
			DisplayImageOptions options = ImageLoaderHelper.getInstance().getConfigArticleImage();
			// Ads use the full-image configuration instead of the article-image one.
			if (mData instanceof RelapAdsItem) {
				options = ImageLoaderHelper.getInstance().getConfigFullImage();
			}
			ImageLoader.getInstance().displayImage(mData.getSimilarArticle().getImageUrl(), image, options);
		}
	}

	/**
	 * Colours depend on ctx and mTheme inherited from BaseViewHolder.
	 */
	public void setupScheme() {
		image.setBackgroundColor(ThemeColors.getImageBackgroundColor(ctx, mTheme));
		itemView.setBackgroundColor(ThemeColors.getItemBackgroundColor(ctx, mTheme));
	}

}
