/*
 * Displays a linked-article block with an optional read-also label and top spacer, and opens the
 * linked article when the whole row is tapped. The constructor finds the views, applies typefaces,
 * installs the click handler and reads the two base text sizes from resources once. onBind stores
 * the item, sets the title and visibilities, then reapplies theme colors through setupScheme and
 * scaled text sizes through setupTypefaceSize.
 */
package com;

import africa.sputniknews.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.body.LinkedArticleItem;

/**
 * View holder for linked article item block
 *
 */
public class LinkedArticleViewHolder extends BaseViewHolder {

    public final TextView linkedTextView;
    public final TextView readAlsoTextView;
    public final ViewGroup backgroundLayout;
    public final View topMarginView;
    /**
     * Both sizes hold Float.MIN_NORMAL until setupTypefaceSize first runs, then keep the last
     * sizes applied.
     */
    public float readAlsoTextSize = Float.MIN_NORMAL;
    public float bodyTextSize = Float.MIN_NORMAL;
    /**
     * Base sizes come from dimension resources, read once in the constructor and scaled again on
     * each bind.
     */
    public final float bodyBaseSize;
    public final float readAlsoBaseSize;
    public LinkedArticleItem linkedArticle;

    /**
     * Default constructor
     *
     * @param itemView ViewHolder view
     */
    public LinkedArticleViewHolder(final View itemView) {
        super(itemView);
        linkedTextView = (TextView) itemView.findViewById(R.id.linked_view_text_view);
        linkedTextView.setTypeface(TypefaceProvider.getInstance().getTitleTypeface());

        readAlsoTextView = (TextView) itemView.findViewById(R.id.linked_view_read_also_text_view);
        readAlsoTextView.setTypeface(TypefaceProvider.getInstance().getLabelTypeface());
        backgroundLayout = (ViewGroup) itemView.findViewById(R.id.linked_view_background_layout);

        topMarginView = itemView.findViewById(R.id.linked_view_top_margin_text_view);

        // Taps before any bind are ignored; after that the host Context must implement
        // ArticleSelectionListener, or the cast throws ClassCastException.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (linkedArticle == null) {
                    return;
                }
                ((ArticleSelectionListener) itemView.getContext()).selected(linkedArticle);
            }
        });
        readAlsoBaseSize = itemView.getResources().getDimension( R.dimen.linked_article_text_size_read_also );
        bodyBaseSize = itemView.getResources().getDimension( R.dimen.linked_article_text_size_body );
    }

    /**
     * Expects a non-null item, since its title is read right away.
     */
    public void onBind(LinkedArticleItem linkedArticleInput) {
        linkedArticle = linkedArticleInput;
        linkedTextView.setText(FontScale.formatText(linkedArticle.getLinkedArticleTitle()));

        if(linkedArticleInput.isShowReadAlso()) {
            readAlsoTextView.setVisibility( View.VISIBLE );
        } else {
            readAlsoTextView.setVisibility( View.GONE );
        }
        if(linkedArticleInput.isShowTopMargin()) {
            topMarginView.setVisibility( View.VISIBLE );
        } else {
            topMarginView.setVisibility( View.GONE );
        }

        setupScheme();
        setupTypefaceSize();
    }

    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getBackgroundColor(itemView.getContext(), mTheme));
        linkedTextView.setTextColor(ThemeColors.getTextColor(itemView.getContext(), mTheme));

        backgroundLayout.setBackgroundColor( ThemeColors.getArticleLinkedBackground( itemView.getContext(), mTheme ) );
    }

    public final void setupTypefaceSize() {
        // The font-size setting is a percentage defaulting to 100 and is read on every call, so a
        // changed setting takes effect on the next bind.
        final int sizePercent = ApiEngineHelper.getInstance().getIntValue( "settings_font_size", 100 );
        readAlsoTextSize = FontScale.scaleSize( sizePercent, readAlsoBaseSize );
        bodyTextSize = FontScale.scaleSize( sizePercent, bodyBaseSize );
        readAlsoTextView.setTextSize( readAlsoTextSize );
        linkedTextView.setTextSize( bodyTextSize );
    }
}
