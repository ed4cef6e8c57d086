/*
 * Holds direct references to the card's image, type icon and name views, looked up once from a
 * root the caller has already inflated.
 */
package com;

import africa.sputniknews.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.belrolia.reader5.ui.view.ParallelogramImageView;

/**
 * View binding of layout item_catalog_multimedia_card_view (the catalog multimedia card).
 */
public final class ItemCatalogMultimediaCardViewBinding {
    private final View rootView;
    public final ParallelogramImageView image;
    public final ImageView bigTypeIconView;
    public final TextView nameTextView;

    /**
     * findViewById gives null for an id the root lacks, and nothing here checks, so a missing view
     * shows up only when its field is used.
     */
    private ItemCatalogMultimediaCardViewBinding(View rootView) {
        this.rootView = rootView;
        image = rootView.findViewById(R.id.image);
        bigTypeIconView = rootView.findViewById(R.id.bigTypeIconView);
        nameTextView = rootView.findViewById(R.id.nameTextView);
    }

    public static ItemCatalogMultimediaCardViewBinding bind(View rootView) {
        return new ItemCatalogMultimediaCardViewBinding(rootView);
    }

    public View getRoot() {
        return rootView;
    }
}
