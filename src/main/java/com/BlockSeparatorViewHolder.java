/*
 * RecyclerView view holder for a block separator row whose background drawable depends on a style
 * number set before binding.
 */
package com;

import africa.sputniknews.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BlockSeparatorViewHolder extends RecyclerView.ViewHolder {
    public int style;

    public BlockSeparatorViewHolder(View view) {
        super(view);
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void applyBackground(ItemData itemData, int position) {
        // Items of any type other than 6 keep their current background. For type 6, style 1 picks
        // the black separator drawable and every other style picks the default one.
        if (itemData.getType() != 6) {
            return;
        }
        if (this.style == 1) {
            this.itemView.setBackgroundResource(R.drawable.block_separator_black);
        } else {
            this.itemView.setBackgroundResource(R.drawable.block_separator);
        }
    }
}
