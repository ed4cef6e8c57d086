/*
 * Shows a tags row in pinned mode and shows or hides a background view depending on whether the
 * device is a tablet.
 */
package ru.belrolia.reader5.holder.news;

import africa.sputniknews.R;

import android.view.View;

import androidx.annotation.NonNull;

import com.DeviceUtils;
import com.BaseViewHolder;

import ru.belrolia.reader4.data.article.body.TagsBodyItem;
import ru.belrolia.reader5.ui.view.TagsView;

public final class NewsPinnedTagsHolder extends BaseViewHolder {

    private final TagsView tagsView;
    private final View bgView;

    public NewsPinnedTagsHolder(@NonNull View itemView) {
        super(itemView);
        // findViewById returns null when the inflated layout lacks this id, which is why bgView is
        // null-checked later.
        this.tagsView = itemView.findViewById(R.id.item_body_tags_view);
        this.bgView = itemView.findViewById(R.id.vertical_ads_card_content_bg_image_view);
    }

    /**
     * setPinnedTag is called before onBind so the tags are bound with pinned mode already set.
     */
    public void onBind(@NonNull TagsBodyItem pData) {
        tagsView.setPinnedTag();
        tagsView.onBind(pData);

        // Tablets hide the background but keep its space through INVISIBLE, and other devices show
        // it; both branches set visibility because the holder may be recycled.
        if (DeviceUtils.isTablet()) {
            if (bgView != null) {
                bgView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (bgView != null) {
                bgView.setVisibility(View.VISIBLE);
            }
        }
    }
}
