/*
 * Event carrying one reactions item for comments, required to be non-null and fixed at
 * construction.
 */
package ru.belrolia.reader4.event.comments;

import kotlin.jvm.internal.Intrinsics;

import ru.belrolia.reader4.data.article.body.ReactionsBodyItem;
import ru.belrolia.reader4.event.BaseEvent;

public final class IncomingCommentReactionsResult extends BaseEvent {
    public static final int $stable = 8;
    private final ReactionsBodyItem reactionsBodyItem;

    public IncomingCommentReactionsResult(ReactionsBodyItem reactionsBodyItem) {
        // Throws at construction when reactionsBodyItem is null, so getReactionsBodyItem never
        // returns null.
        Intrinsics.checkNotNullParameter(reactionsBodyItem, "reactionsBodyItem");
        this.reactionsBodyItem = reactionsBodyItem;
    }

    public final ReactionsBodyItem getReactionsBodyItem() {
        return this.reactionsBodyItem;
    }
}
