/*
 * Maps an interaction value to a Compose Indication, with one method for press feedback and one
 * for focus feedback.
 */
package com;

import androidx.compose.foundation.Indication;
import kotlin.jvm.internal.Intrinsics;

public final class IndicationMapper {

    /**
     * Shared instance; the class holds no other state.
     */
    public static final IndicationMapper INSTANCE = new IndicationMapper();

    /**
     * LongValue, TapValue, DragValue and HoverValue all receive the same press indication; any
     * other PressListener yields null.
     */
    public final Indication getPressIndication(PressListener interaction) {
        Intrinsics.checkNotNullParameter(interaction, "interaction");
        if (interaction instanceof LongValue) {
            return Indications.pressIndication();
        }
        if (interaction instanceof TapValue) {
            return Indications.pressIndication();
        }
        if (interaction instanceof DragValue) {
            return Indications.pressIndication();
        }
        return interaction instanceof HoverValue ? Indications.pressIndication() : null;
    }

    /**
     * Focus differs only for DragValue, which gets the drag focus indication; the other three
     * known types share focusIndication, and unknown types yield null.
     */
    public final Indication getFocusIndication(PressListener interaction) {
        Intrinsics.checkNotNullParameter(interaction, "interaction");
        if (interaction instanceof LongValue) {
            return Indications.focusIndication();
        }
        if (interaction instanceof TapValue) {
            return Indications.focusIndication();
        }
        if (interaction instanceof DragValue) {
            return Indications.dragFocusIndication();
        }
        return interaction instanceof HoverValue ? Indications.focusIndication() : null;
    }
}
