/*
 * Holds the binding of an edition row and fills it from the item's edition wrap. The name and
 * language text come from LocaleUtils, keyed by the edition id. The separator and tick follow
 * flags on the wrap.
 */
package com;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.belrolia.radioSp21.obsolete.settings.data.edition.EditionItem;

/**
 * Row of one edition in the edition list: its name and language, a tick when it is the selected
 * one and a separator after the last edition of a group.
 */
public final class EditionSelectingHolder extends RecyclerView.ViewHolder {

    private final ItemEditionSelectingBinding binding;

    public EditionSelectingHolder(ItemEditionSelectingBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(EditionItem item, boolean isRecommended) {
        String editionId = item.getEditionWrap().getEdition().getEditionId();
        binding.countryText.setText(LocaleUtils.getEditionName(editionId));
        binding.langText.setText(LocaleUtils.getEditionLanguage(editionId));
        // GONE removes the separator's space entirely for rows inside a group.
        binding.groupSeparator.setVisibility(item.getEditionWrap().isEndOfGroup() ? View.VISIBLE : View.GONE);
        setSelectedState(item.getEditionWrap().isSelected());
    }

    public void setSelectedState(boolean isSelected) {
        // INVISIBLE keeps the tick's space in the layout whether or not it shows. The method can
        // also be called alone to update a row that is already bound.
        binding.tickImage.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }
}
