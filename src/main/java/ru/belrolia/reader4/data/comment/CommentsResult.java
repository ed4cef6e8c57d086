/*
 * Carries comments plus a commenting-open flag. The constructor values stay in final fields, while
 * a second pair starts equal to them and can later be replaced through the setters.
 */
package ru.belrolia.reader4.data.comment;

import java.util.ArrayList;

public final class CommentsResult {
    public static final int $stable = 8;
    private final boolean commentingOpen;
    private final ArrayList<IComment> newComments;
    private boolean isCommentingOpen;
    private ArrayList<IComment> comments;

    public CommentsResult(boolean commentingOpen, ArrayList<IComment> newComments) {
        this.commentingOpen = commentingOpen;
        this.newComments = newComments;
        this.isCommentingOpen = commentingOpen;
        // comments starts as the same list object as newComments, so edits through either show in
        // both until setComments swaps in another list.
        this.comments = newComments;
    }

    public final boolean getCommentingOpen() {
        return this.commentingOpen;
    }

    public final ArrayList<IComment> getComments() {
        return this.comments;
    }

    public final ArrayList<IComment> getNewComments() {
        return this.newComments;
    }

    public final boolean isCommentingOpen() {
        return this.isCommentingOpen;
    }

    public final void setCommentingOpen(boolean isCommentingOpen) {
        this.isCommentingOpen = isCommentingOpen;
    }

    public final void setComments(ArrayList<IComment> comments) {
        this.comments = comments;
    }
}
