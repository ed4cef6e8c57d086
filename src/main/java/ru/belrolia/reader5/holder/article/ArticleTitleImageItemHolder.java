/*
 * Shows the first media of an article body item as the title image by reusing a pager adapter on a
 * plain FrameLayout. Only index 0 is instantiated, and the full item list goes to the adapter with
 * it.
 */
package ru.belrolia.reader5.holder.article;

import africa.sputniknews.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.body.BodyItem;
import ru.belrolia.reader5.adapter.FirstItemEnclosurePagerAdapter;

public final class ArticleTitleImageItemHolder extends BaseViewHolder {
    private final FrameLayout frameLayout;
    private FirstItemEnclosurePagerAdapter adapter;

    public ArticleTitleImageItemHolder(@NonNull final View itemView) {
        super(itemView);
        frameLayout = (FrameLayout) itemView.findViewById(R.id.item_article_image_title_frame_layout);
        // Created with a null second argument; the media arrives later through setMedia on each
        // bind.
        adapter =
                new FirstItemEnclosurePagerAdapter(itemView.getContext(), null);
    }

    public void onBind(@NotNull BodyItem pData, @NotNull ArrayList<IBodyItem> mFullData) {
        final ArrayList medias = pData.getMedias();
        // A null media list skips the image; a non-null list must hold at least one element, since
        // only the first is taken.
        if (medias != null) {
            ArrayList tmp = new ArrayList<>();
            tmp.add(medias.get(0));
            adapter.setMedia(tmp, mFullData);
            // Called with the frame as container and position 0, matching the one-element list
            // just set.
            adapter.instantiateItem(frameLayout, 0);
        }
        setupScheme();
    }

    private void setupTypefaceSize() {
    }

    public void changeSelectedMediaPos(int selectedItemPos) {
    }

    public void setupScheme() {
    }
}
