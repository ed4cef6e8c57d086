package com;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.belrolia.reader4.data.comment.IComment;

/**
 * Базовый ViewHolder для комментариев.
 */
public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {
    public IComment comment;
    public int theme;
    /**
     * Becomes true on the first setTheme call, and nothing here resets it to false.
     */
    public boolean themeApplied = false;
    /**
     * Makes the next bind run even for the comment already shown.
     */
    public boolean forceRebind;

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }

    public void setTheme(int theme) {
        this.theme = theme;
        themeApplied = true;
    }

}
