/*
 * Forwards the model's edition items to the adapter on every change. A null model is ignored, so
 * the adapter keeps its current items.
 */
package com;

import androidx.lifecycle.Observer;

import ru.belrolia.radioSp21.obsolete.settings.data.edition.EditionModel;
import ru.belrolia.reader5.adapter.EditionsAdapter;

/**
 * Puts each edition list the view model publishes into the edition screen's adapter.
 */
public final class EditionsObserver implements Observer<EditionModel> {

    private final EditionsAdapter adapter;

    public EditionsObserver(EditionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(EditionModel model) {
        if (model != null) {
            adapter.setEditionItems(model.getEditionItems());
        }
    }
}
