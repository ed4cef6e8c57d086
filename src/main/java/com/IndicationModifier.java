/*
 * Compose draw modifier that passes each draw call to the IndicationInstance it was built with.
 * Chaining and folding go to the SequenceOpsKt and ModifierCombiner helpers.
 */
package com;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Intrinsics;

public final class IndicationModifier implements androidx.compose.ui.draw.DrawModifier {

    public final androidx.compose.foundation.IndicationInstance indicationInstance;

    public IndicationModifier(androidx.compose.foundation.IndicationInstance indicationInstance) {
        // A null instance fails here, at construction, rather than later inside draw.
        Intrinsics.checkNotNullParameter(indicationInstance, "indicationInstance");
        this.indicationInstance = indicationInstance;
    }

    @Override
    public boolean all(Function1 nodeTransform) {
        return SequenceOpsKt.any(this, nodeTransform);
    }

    @Override
    public Object foldIn(Object obj, Function2 flowTransform) {
        return SequenceOpsKt.fold(this, obj, flowTransform);
    }

    @Override
    public void draw(androidx.compose.ui.graphics.drawscope.ContentDrawScope density2) {
        Intrinsics.checkNotNullParameter(density2, "<this>");
        // Everything painted for this modifier comes from indicationInstance.drawIndication; this
        // method draws nothing else itself.
        this.indicationInstance.drawIndication(density2);
    }

    @Override
    public Modifier then(Modifier itemContainer) {
        return ModifierCombiner.then(this, itemContainer);
    }
}
