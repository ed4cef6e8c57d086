/*
 * Immutable event giving subscribers the comment to show in a bottom sheet dialog and the issuer
 * of its article; neither value is null-checked.
 */
package ru.belrolia.reader4.event;

import ru.belrolia.reader4.data.comment.Comment;

public class CommentsBottomSheetDialogShow extends BaseEvent {
    private final Comment mComment;
    private final String mArticleIssuer;


    public CommentsBottomSheetDialogShow(final Comment pComment,
                                         final String pArticleIssuer) {
        mComment = pComment;
        mArticleIssuer = pArticleIssuer;
    }

    public Comment getComment() {
        return mComment;
    }

    public String getArticleIssuer() {
        return mArticleIssuer;
    }
}
