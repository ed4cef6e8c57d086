/*
 * Immutable event that delivers one ReactionsBodyItem to subscribers.
 */
package ru.belrolia.reader4.event;

import kotlin.jvm.internal.Intrinsics;

import ru.belrolia.reader4.data.article.body.ReactionsBodyItem;

public final class IncomeReactionsResult extends BaseEvent {
    public static final int $stable = 8;

    private final ReactionsBodyItem reactionsBodyItem;

    public IncomeReactionsResult(final ReactionsBodyItem reactionsBodyItem) {
        super();

        // This throws if the item is null, so subscribers can call getReactionsBodyItem without a
        // null check.
        Intrinsics.checkNotNullParameter(reactionsBodyItem, "reactionsBodyItem");
        this.reactionsBodyItem = reactionsBodyItem;
    }

    public final ReactionsBodyItem getReactionsBodyItem() {
        return this.reactionsBodyItem;
    }

}
