/*
 * Mutable event pairing a user id with a comment id; both must be non-null.
 */
package ru.belrolia.reader4.event;

import kotlin.jvm.internal.Intrinsics;

public final class CommentUserComplain extends BaseEvent {
    public static final int $stable = 8;

    private String userId;
    private String commentId;

    public CommentUserComplain(final String pUserId, final String pCommentId) {
        super();

        // Kotlin's Intrinsics checks throw if either id is null, so a built event never holds a
        // null id.
        Intrinsics.checkNotNullParameter(pUserId, "pUserId");
        Intrinsics.checkNotNullParameter(pCommentId, "pCommentId");

        this.userId = pUserId;
        this.commentId = pCommentId;

    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(final String userId) {
        // The setters run the same non-null check, so the rule still holds after construction.
        Intrinsics.checkNotNullParameter(userId, "<set-?>");
        this.userId = userId;
    }

    public final String getCommentId() {
        return this.commentId;
    }

    public final void setCommentId(final String commentId) {
        Intrinsics.checkNotNullParameter(commentId, "<set-?>");
        this.commentId = commentId;
    }


}
