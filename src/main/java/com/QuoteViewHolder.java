/*
 * Displays a quote block with clickable links and, when the quote has a named author, an author
 * row with name, position and avatar. The constructor finds the views, sets typefaces and link
 * color, reads the base quote size and applies theme colors at once. bind fills in the text and
 * author data, loads the avatar through ImageLoader when allowed, then reapplies theme colors and
 * scaled text sizes.
 */
package com;

import androidx.core.content.ContextCompat;
import africa.sputniknews.R;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.body.QuoteItem;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;

/**
 * View holder for Quote block in article body
 *
 */
public class QuoteViewHolder extends BaseViewHolder {
    public final TextView quoteTextView;
    /**
     * Base quote size read from resources; quoteTextSize holds Float.MIN_NORMAL until
     * setupTypefaceSize first runs.
     */
    public final float quoteBaseSize;
    public float quoteTextSize = Float.MIN_NORMAL;
    public View quoteRootView;
    public View verticalLineView;

    public View valueGroupView;
    public ImageView authorImageView;
    public TextView authorPositionView;
    public TextView authorNameView;
    public View authorGroupView;

    /**
     * Default constructor
     *
     * @param itemView ViewHolder view
     */
    public QuoteViewHolder(final View itemView) {
        super(itemView);

        quoteRootView = itemView;
        quoteTextView = (TextView) itemView.findViewById(R.id.quote_view_text_view);

        valueGroupView = itemView.findViewById( R.id.item_quote_value_group_view );
        authorGroupView = itemView.findViewById( R.id.item_quote_author_group_view );
        authorImageView = (ImageView) itemView.findViewById(R.id.item_quote_author_image_view);
        authorNameView = (TextView) itemView.findViewById(R.id.item_quote_author_value_text_view);
        authorNameView.setTypeface(TypefaceProvider.getInstance().getQuoteTypeface());
        authorPositionView = (TextView) itemView.findViewById(R.id.item_quote_author_position_text_view);
        authorPositionView.setTypeface(TypefaceProvider.getInstance().getSecondaryTypeface());
        quoteTextView.setTypeface(TypefaceProvider.getInstance().getQuoteTypeface());
        quoteTextView.setLinkTextColor( ContextCompat.getColor(itemView.getContext(), R.color.quote)  );

        verticalLineView = itemView.findViewById( R.id.quote_view_vertical_line );

        quoteBaseSize = itemView.getResources().getDimension( R.dimen.article_quote_text_size_body );
        // Must stay after every view lookup, since setupScheme colors valueGroupView, the author
        // views and verticalLineView.
        setupScheme();
    }

    public void setupScheme() {
        // Theme colors are resolved through quoteRootView's Context, and quoteRootView is
        // itemView.
        valueGroupView.setBackgroundColor(ThemeColors.getQuoteBackgroundColor(quoteRootView.getContext(), mTheme));
        quoteTextView.setTextColor(ThemeColors.getQuoteTextColor(quoteRootView.getContext(), mTheme));
        authorPositionView.setTextColor(ThemeColors.getQuoteTextColor(quoteRootView.getContext(), mTheme));
        authorNameView.setTextColor(ThemeColors.getQuoteTextColor(quoteRootView.getContext(), mTheme));
        quoteRootView.setBackgroundColor(ThemeColors.getBackgroundColor(quoteRootView.getContext(), mTheme));
        verticalLineView.setBackgroundColor( ThemeColors.getQuoteLineColor(quoteRootView.getContext(), mTheme) );
    }

    /**
     * Scales the quote and the author name by the font-size percentage (default 100); the author
     * position keeps its layout size.
     */
    public final void setupTypefaceSize() {
        final int sizePercent = ApiEngineHelper.getInstance().getIntValue("settings_font_size", 100);
        quoteTextSize = FontScale.scaleSize(sizePercent, quoteBaseSize);
        quoteTextView.setTextSize(quoteTextSize);
        float announceTextSize = authorNameView.getContext().getResources().getDimension( R.dimen.text_size_news_announce );
        authorNameView.setTextSize( FontScale.scaleSize( sizePercent, announceTextSize ) );
    }

    /**
     * Bind quote to the view holder
     *
     * @param item Quote item to display
     */
    public void bind(final QuoteItem item) {
        // A non-empty quote gets LinkMovementMethod so embedded links respond to taps; an empty
        // quote only clears the text.
        if(!TextUtils.isEmpty(item.getQuote())) {
            quoteTextView.setText(FontScale.formatText(item.getQuote()));
            quoteTextView.setLinksClickable(true);
            quoteTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            quoteTextView.setText( "" );
        }

        // The author row is shown only for a non-null author with a non-empty name; otherwise the
        // whole group is hidden.
        if(item.getAuthor() != null && !TextUtils.isEmpty(item.getAuthor().getName())) {
            authorGroupView.setVisibility( View.VISIBLE );

            if(TextUtils.isEmpty(item.getAuthor().getName())) {
                authorNameView.setText("");
            } else {
                authorNameView.setText(item.getAuthor().getName());
            }
            if(TextUtils.isEmpty(item.getAuthor().getPosition())) {
                authorPositionView.setText("");
            } else {
                authorPositionView.setText(item.getAuthor().getPosition());
            }
            // Taken from the author's avatar poster URL; it stays null when the avatar or its URL
            // is missing.
            String url = null;
            if(item.getAuthor() != null && item.getAuthor().getAvatar() != null) {
                if (!TextUtils.isEmpty(item.getAuthor().getAvatar().getPosterUrl())) {
                    url = item.getAuthor().getAvatar().getPosterUrl();
                }
            }

            // With no URL, or with image loading turned off, the placeholder becomes the image and
            // the background is cleared.
            if (TextUtils.isEmpty(url)) {
                authorImageView.setBackground(null);
                authorImageView.setImageResource(R.drawable.ic_author_placeholder);
            } else {
                // When loading, the placeholder is set as the background so it shows behind the
                // view while ImageLoader supplies the image.
                if(ApiEngineHelper.getInstance().getBooleanValue("settings_loading_image", true)) {
                    authorImageView.setBackgroundResource(R.drawable.ic_author_placeholder);
                    ImageLoader.getInstance().displayImage(url, authorImageView, ImageLoaderHelper.getInstance().getConfigAuthorItemListArticleImage());
                } else {
                    authorImageView.setBackground(null);
                    authorImageView.setImageResource(R.drawable.ic_author_placeholder);
                }
            }
        } else {
            authorGroupView.setVisibility( View.GONE );
        }

        // Runs last so the current theme and font-size setting apply on every rebind, not only at
        // construction.
        setupScheme();
        setupTypefaceSize();
    }
}
