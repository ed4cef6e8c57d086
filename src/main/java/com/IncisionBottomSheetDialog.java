/*
 * Inflates the incision layout once, wraps it in a single item holder, and renders the stored
 * incision event through that holder whenever bind or refresh runs.
 */
package com;

import africa.sputniknews.R;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ru.belrolia.radioSp21.obsolete.article.ArticleIncisionItemHolder;
import ru.belrolia.reader4.event.IncisionDataExpandEvent;

/**
 * Bottom sheet of the old article screens that shows one article incision; an open sheet is
 * rebound and refreshed in place.
 */
public final class IncisionBottomSheetDialog extends BottomSheetDialog {
    /**
     * Created once against the inflated root, so every bind reuses the same views.
     */
    private final ArticleIncisionItemHolder holder;
    private IncisionDataExpandEvent incisionData;

    public IncisionBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        View root = getLayoutInflater().inflate(R.layout.bottom_sheet_incision_expanded, null, false);
        setContentView(root);
        holder = new ArticleIncisionItemHolder(root);
    }

    public void bind(IncisionDataExpandEvent incisionData) {
        this.incisionData = incisionData;
        refresh();
    }

    public void refresh() {
        // With no event or no incision, the holder is not touched and the sheet keeps what it
        // showed before.
        if (incisionData != null && incisionData.getIncision() != null) {
            holder.bind(incisionData.getIncision());
        }
    }
}
