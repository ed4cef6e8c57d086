/*
 * Holds one Function1 block, rejecting null at construction and exposing it through a getter and a
 * public field.
 */
package com;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BlockHolder {
    public Function1 block;

    public BlockHolder(Function1 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        this.block = block;
    }

    public final Function1 getBlock() {
        return this.block;
    }
}
