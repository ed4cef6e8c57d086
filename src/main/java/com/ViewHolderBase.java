package com;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

public abstract class ViewHolderBase extends FlexibleViewHolder {
    /**
     * Expandable holder of FlexibleAdapter: selectItem collapses the item and deselectItem expands
     * it. Subclasses decide whether click and long click do so, and what isSelectionAllowed passes
     * to the adapter.
     */
    public abstract boolean isSelectableOnClick();

    public abstract boolean isSelectableOnLongClick();

    public abstract boolean isSelectionAllowed();

    @Override
    public void onActionStateChanged(int i, int i2) {
        // An expanded item is collapsed (selectItem) when a drag or swipe starts on it.
        if (this.mAdapter.isExpanded(getFlexibleAdapterPosition())) {
            selectItem(i);
        }
        super.onActionStateChanged(i, i2);
    }

    public ViewHolderBase(View view, FlexibleAdapter flexibleAdapter, boolean z) {
        super(view, flexibleAdapter, z);
    }

    @Override
    public void onClick(View view) {
        // Toggling runs before the base click handling, so that handling sees the new selection
        // state.
        if (this.mAdapter.isItemEnabled(getFlexibleAdapterPosition()) && isSelectableOnClick()) {
            toggleSelection();
        }
        super.onClick(view);
    }

    @Override
    public boolean onLongClick(View view) {
        int flexibleAdapterPosition = getFlexibleAdapterPosition();
        if (this.mAdapter.isItemEnabled(flexibleAdapterPosition) && isSelectableOnLongClick()) {
            selectItem(flexibleAdapterPosition);
        }
        return super.onLongClick(view);
    }

    public void selectItem(int i) {
        this.mAdapter.collapse(i, isSelectionAllowed());
        // A negative X or Y means the item sits partly past the list's top or left edge, so the
        // list scrolls position i into view.
        if (this.itemView.getX() < 0.0f || this.itemView.getY() < 0.0f) {
            this.mAdapter.getRecyclerView().scrollToPosition(i);
        }
    }

    public void deselectItem(int i) {
        this.mAdapter.expand(i, isSelectionAllowed());
    }

    /**
     * Collapses an expanded item, or expands one that is not selected; otherwise it stays as it
     * was.
     */
    public void toggleSelection() {
        int flexibleAdapterPosition = getFlexibleAdapterPosition();
        if (this.mAdapter.isExpanded(flexibleAdapterPosition)) {
            selectItem(flexibleAdapterPosition);
        } else if (!this.mAdapter.isSelected(flexibleAdapterPosition)) {
            deselectItem(flexibleAdapterPosition);
        }
    }
}
