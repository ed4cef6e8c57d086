/*
 * Event delivering a batch of comments together with load-more and commenting-open flags, all
 * fixed at construction.
 */
package ru.belrolia.reader4.event.comments;

import java.util.ArrayList;

import ru.belrolia.reader4.data.comment.IComment;
import ru.belrolia.reader4.event.BaseEvent;

public class IncomeCommentsResult extends BaseEvent {
    private final ArrayList<IComment> comments;
    private final boolean isCommentingOpen;
    private final boolean isLoadMore;

    public IncomeCommentsResult(boolean isLoadMore, boolean isCommentingOpen, ArrayList<IComment> comments) {
        this.comments = comments;
        this.isLoadMore = isLoadMore;
        this.isCommentingOpen = isCommentingOpen;
    }

    /**
     * Returns the list given to the constructor, not a copy, so an edit made by one receiver is
     * visible to every other holder.
     */
    public ArrayList<IComment> getComments() {
        return comments;
    }

    public boolean isCommentingOpen() {
        return isCommentingOpen;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }
}
