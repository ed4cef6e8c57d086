/*
 * Immutable event carrying the Edition to select, a type taken from the reader5 data package.
 */
package ru.belrolia.reader4.event;

import kotlin.jvm.internal.Intrinsics;

import ru.belrolia.reader5.data.language.Edition;

public final class DoChangeSelectedEditionItem extends BaseEvent {
    public static final int $stable = 0;

    private final Edition selectedEdition;

    public DoChangeSelectedEditionItem(final Edition selectedEdition) {
        super();

        // This throws at construction if the edition is null, so getSelectedEdition never returns
        // null.
        Intrinsics.checkNotNullParameter(selectedEdition, "selectedEdition");

        this.selectedEdition = selectedEdition;


    }

    public final Edition getSelectedEdition() {
        return this.selectedEdition;
    }

}
