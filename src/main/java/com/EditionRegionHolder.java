/*
 * Wraps the binding of a region title row. The holder's itemView is the binding root, and bind
 * copies the item's name into regionName.
 */
package com;

import androidx.recyclerview.widget.RecyclerView;

import ru.belrolia.radioSp21.obsolete.settings.data.edition.IEditionItem;

/**
 * Title row of a region in the edition list.
 */
public final class EditionRegionHolder extends RecyclerView.ViewHolder {

    private final ItemEditionRegionBinding binding;

    public EditionRegionHolder(ItemEditionRegionBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(IEditionItem item) {
        binding.regionName.setText(item.getName());
    }
}
