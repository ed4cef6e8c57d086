package com;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public abstract class ViewHolderBase extends FlexibleViewHolder {
    /**
     * Subclasses decide whether click and long click select, and what isSelectionAllowed passes to
     * the adapter.
     */
    public abstract boolean isSelectableOnClick();

    public abstract boolean isSelectableOnLongClick();

    public abstract boolean isSelectionAllowed();

    @Override
    public void onItemMoved(int i, int i2) {
        // Selection at the new position i is done before the base class handles the move.
        if (this.adapter.ʽٴ(getFlexibleAdapterPosition())) {
            selectItem(i);
        }
        super.onItemMoved(i, i2);
    }

    public ViewHolderBase(View view, FlexibleAdapter flexibleAdapter, boolean z) {
        super(view, flexibleAdapter, z);
    }

    @Override
    public void onClick(View view) {
        // Toggling runs before the base click handling, so that handling sees the new selection
        // state.
        if (this.adapter.ʽˑ(getFlexibleAdapterPosition()) && isSelectableOnClick()) {
            toggleSelection();
        }
        super.onClick(view);
    }

    @Override
    public boolean onLongClick(View view) {
        int flexibleAdapterPosition = getFlexibleAdapterPosition();
        if (this.adapter.ʽˑ(flexibleAdapterPosition) && isSelectableOnLongClick()) {
            selectItem(flexibleAdapterPosition);
        }
        return super.onLongClick(view);
    }

    public void selectItem(int i) {
        this.adapter.ʻᴵ(i, isSelectionAllowed());
        // A negative X or Y means the item sits partly past the list's top or left edge, so the
        // list scrolls position i into view.
        if (this.itemView.getX() < 0.0f || this.itemView.getY() < 0.0f) {
            this.adapter.getRecyclerView().scrollToPosition(i);
        }
    }

    public void deselectItem(int i) {
        this.adapter.ʻﾞ(i, isSelectionAllowed());
    }

    /**
     * Selects or deselects depending on two adapter checks; when neither passes, the selection
     * stays as it was.
     */
    public void toggleSelection() {
        int flexibleAdapterPosition = getFlexibleAdapterPosition();
        if (this.adapter.ʽٴ(flexibleAdapterPosition)) {
            selectItem(flexibleAdapterPosition);
        } else if (!this.adapter.ٴ(flexibleAdapterPosition)) {
            deselectItem(flexibleAdapterPosition);
        }
    }
}
