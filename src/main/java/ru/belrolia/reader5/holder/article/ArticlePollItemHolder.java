/*
 * Hands a poll to the PollViewSp21 view inside the item, which does all the drawing; the holder
 * keeps no state of its own.
 */
package ru.belrolia.reader5.holder.article;

import africa.sputniknews.R;

import android.view.View;

import androidx.annotation.NonNull;

import com.BaseViewHolder;

import ru.belrolia.reader4.data.article.body.Poll;
import ru.belrolia.reader5.ui.view.PollViewSp21;

public class ArticlePollItemHolder extends BaseViewHolder {
    private final PollViewSp21 pollViewSp21;

    public ArticlePollItemHolder(@NonNull View itemView) {
        super(itemView);
        pollViewSp21 = itemView.findViewById(R.id.item_body_poll_view);
    }

    public void onBind(Poll poll){
        pollViewSp21.onBind(poll);
        setupScheme();
    }
    /**
     * Applies no font, so the call after each bind changes nothing.
     */
    public void setupScheme(){

    }
}
