/*
 * Shows an incision card with a title, a body and an optional cover image. When the cover has a
 * poster URL, the title appears inside the image container; otherwise it uses the plain title
 * view. Tapping "read also" posts an IncisionDataExpandEvent carrying the incision and the current
 * theme. limitDescription truncates the body to six lines and shows the read-also view. bind never
 * touches the line limit or the read-also visibility, so callers decide these per item.
 */
package com;

import africa.sputniknews.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.belrolia.reader4.data.article.body.Incision;
import ru.belrolia.reader4.event.IncisionDataExpandEvent;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;

public class IncisionViewHolder extends BaseViewHolder {

    public final TextView readAlsoView;
    public final LinearLayout backgroundLayout;
    public final RelativeLayout imageContainer;
    public final TextView imageTitleView;
    public final TextView titleView;
    public final TextView bodyView;
    public final ImageView imageView;
    public boolean expanded = false;

    public IncisionViewHolder(final View itemView) {
        super(itemView);

        readAlsoView = (TextView) itemView.findViewById(R.id.incision_view_read_also_text_view);
        backgroundLayout = (LinearLayout) itemView.findViewById(R.id.incision_view_background_layout);
        imageContainer = itemView.findViewById(R.id.incision_image_container);
        imageTitleView = (TextView) itemView.findViewById(R.id.incision_img_title_text_view);
        titleView = (TextView) itemView.findViewById(R.id.incision_title_text_view);
        bodyView = (TextView) itemView.findViewById(R.id.incision_descr_text_view);
        imageView = itemView.findViewById(R.id.incision_image_view);

        imageTitleView.setTypeface(TypefaceProvider.getInstance().getBold());
        bodyView.setTypeface(TypefaceProvider.getInstance().getRegular());
        titleView.setTypeface(TypefaceProvider.getInstance().getBold());
    }

    private void postExpandEvent(final Incision incision, final View v) {
        // The event carries mTheme so that the expanded view can use the same colours.
        final IncisionDataExpandEvent expandEvent = new IncisionDataExpandEvent(incision, mTheme);
        expandEvent.post();
    }

    @Override
    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBackground(this.itemView.getContext(), mTheme));
        backgroundLayout.setBackgroundColor(ThemeColors.getArticleQuoteBackground(this.itemView.getContext(), mTheme));
        titleView.setTextColor(ThemeColors.getArticleText(this.itemView.getContext(), mTheme));
        bodyView.setTextColor(ThemeColors.getArticleText(this.itemView.getContext(), mTheme));
    }

    public void bind(final Incision incision) {
        // The body goes through FontScale.formatText before it is shown.
        bodyView.setText(FontScale.formatText(incision.getBody()));

        String imageUrl = null;

        // A cover counts only when it has a non-empty poster URL.
        if (incision.getCover() != null && !TextUtils.isEmpty(incision.getCover().getPosterUrl())) {
            imageUrl = incision.getCover().getPosterUrl();
        }

        // The image branch hides titleView; the other branch makes it visible again,
        // so visibility does not depend on what a previous bind left.
        if (!TextUtils.isEmpty(imageUrl)) {
            imageContainer.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            imageTitleView.setText(incision.getTitle());
            // The cover is loaded with the loader configuration used for quiz answer images.
            ImageLoader.getInstance().displayImage(imageUrl, imageView, ImageLoaderHelper.getInstance().getConfigAnswerQuizImage(), null);
        } else {
            imageContainer.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(incision.getTitle());
        }

        // The lambda captures this incision, so each bind replaces the listener with one for the
        // new item.
        readAlsoView.setOnClickListener(v -> postExpandEvent(incision, v));
        setupScheme();
    }

    public void limitDescription() {
        // Caps the body at six lines and reveals the read-also view that leads to the full text.
        bodyView.setMaxLines(6);
        readAlsoView.setVisibility(View.VISIBLE);
    }
}
