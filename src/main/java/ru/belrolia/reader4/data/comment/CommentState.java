/*
 * Names the sending, moderation, complaint and blocking states of a comment.
 */
package ru.belrolia.reader4.data.comment;

public enum CommentState {
    SEND_OK,
    SENDING,
    SEND_ERROR,
    SEND_MODERATION,
    COMMENT_COMPLAIN,
    COMMENT_BLOCK_USER,
    COMMENT_BLOCK
}
