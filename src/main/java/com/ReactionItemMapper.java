/*
 * Converts a stored ReactionsEntity into a ReactionsBodyItem. It creates the item from the article
 * id, issuer and URL, registers the entity's reactions JSON with it, and links the entity to it.
 * It then sets each reaction unit on exactly when its type equals the entity's selected reaction,
 * so every other unit is set off.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem;
import ru.belrolia.reader4.data.reaction.ReactionUnit;

public abstract class ReactionItemMapper {
    public static final ReactionsBodyItem toReactionsBodyItem(ReactionsEntity reactionsEntity) {
        Intrinsics.checkNotNullParameter(reactionsEntity, "<this>");
        ReactionsFactory reactionsFactory = ReactionsFactory.INSTANCE;
        ReactionsBodyItem reactionsBodyItemCreate = reactionsFactory.create(reactionsEntity.getArticleId(), reactionsEntity.getIssuer(), reactionsEntity.getArticleUrl());
        reactionsFactory.register(reactionsEntity.getReactionsJson(), reactionsBodyItemCreate);
        reactionsBodyItemCreate.setReactionsEntity(reactionsEntity);
        for (ReactionUnit reactionUnit : reactionsBodyItemCreate.getReactionUnits()) {
            reactionUnit.setOn(reactionUnit.getType() == reactionsEntity.getSelectedReaction());
        }
        return reactionsBodyItemCreate;
    }
}
