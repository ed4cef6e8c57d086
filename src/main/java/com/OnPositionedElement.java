/*
 * Modifier element that null-checks the coordinates of each onPositioned call and passes them to
 * the stored callback. Equality and hashCode depend only on the callback, so two elements with the
 * same callback compare equal even with different inspectorInfo. matchesAll, fold and combine
 * delegate to ElementDefaults and ModifierChains with this element as the receiver.
 */
package com;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OnPositionedElement extends InspectableElement implements OnPositionedModifier {
    public final Function1 onPositioned;

    public OnPositionedElement(final Function1 callback, final Function1 inspectorInfo) {
        // Java requires the super call first, so inspectorInfo reaches InspectableElement before
        // its null check below; a null still throws just after.
        super(inspectorInfo);
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(inspectorInfo, "inspectorInfo");
        this.onPositioned = callback;
    }

    @Override
    public boolean equals(final Object o) {
        return this == o || (o instanceof OnPositionedElement && Intrinsics.areEqual(this.onPositioned, ((OnPositionedElement)o).onPositioned));
    }

    @Override
    public int hashCode() {
        return this.onPositioned.hashCode();
    }

    @Override
    public boolean matchesAll(final Function1 predicate) {
        return ElementDefaults.matchesAll(this, predicate);
    }

    @Override
    public Object fold(final Object initial, final TwoArgBlock operation) {
        return ElementDefaults.fold(this, initial, operation);
    }

    @Override
    public void onPositioned(final PackedValue coordinates) {
        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        this.onPositioned.invoke(coordinates);
    }

    @Override
    public ModifierChain combine(final ModifierChain other) {
        return ModifierChains.combine(this, other);
    }
}
