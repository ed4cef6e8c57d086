/*
 * A mutable record of the reaction chosen for one comment, identified by a combined comment id
 * together with issuer, article and comment ids. Its fields are public and are also exposed
 * through getters.
 */
package com;

/**
 * Row of comment_reaction_data: the reaction the user chose for one comment.
 */
public final class ReactionEntity {

    /**
     * Boxed, so unlike the primitive fields it can hold null.
     */
    public Long id;
    /**
     * The only final field, so it stays fixed while the other fields may be reassigned directly.
     */
    public final String complexCommentId;
    public String issuer;
    public String articleId;
    public String commentId;
    public int selectedReactions;
    public long lastUpdate;

    public ReactionEntity(Long id, String complexCommentId, String issuer, String articleId, String commentId, int selectedReactions, long lastUpdate) {
        this.id = id;
        this.complexCommentId = complexCommentId;
        this.issuer = issuer;
        this.articleId = articleId;
        this.commentId = commentId;
        this.selectedReactions = selectedReactions;
        this.lastUpdate = lastUpdate;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getComplexCommentId() {
        return this.complexCommentId;
    }

    public final String getIssuer() {
        return this.issuer;
    }

    public final String getArticleId() {
        return this.articleId;
    }

    public final String getCommentId() {
        return this.commentId;
    }

    public final int getSelectedReactions() {
        return this.selectedReactions;
    }

    public final long getLastUpdate() {
        return this.lastUpdate;
    }
}
