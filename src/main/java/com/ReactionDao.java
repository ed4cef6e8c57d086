/*
 * A storage contract for reactions; the reaction tasks look up entries in it by issuer plus
 * article id.
 */
package com;

/**
 * Reaction storage: look up by a string key, store a ReactionsEntity, or insert a ReactionEntity.
 */
public interface ReactionDao {
    void insert(ReactionEntity reactionEntity);

    ReactionsEntity findEntry(String str);

    ReactionEntity findReaction(String str);

    void store(ReactionsEntity reactionsEntity);
}
