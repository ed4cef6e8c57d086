/*
 * Event that hands the swiped RecyclerView.ViewHolder to subscribers, who can read its position or
 * item view through getViewHolder.
 */
package ru.belrolia.reader4.event;

import androidx.recyclerview.widget.RecyclerView;

public class ChatRoomListItemSwiped extends BaseEvent {

    private final RecyclerView.ViewHolder mViewHolder;

    public ChatRoomListItemSwiped(final RecyclerView.ViewHolder pViewHolder) {
        mViewHolder = pViewHolder;
    }

    public RecyclerView.ViewHolder getViewHolder() {
        return mViewHolder;
    }
}
