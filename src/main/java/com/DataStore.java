package com;

/**
 * Reaction storage: look up by a string key, store a ReactionsEntity, or remove a ReactionEntity.
 */
public interface DataStore {
    void remove(ReactionEntity reactionEntity);

    ReactionsEntity findEntry(String str);

    ReactionEntity findFile(String str);

    void store(ReactionsEntity reactionsEntity);
}
