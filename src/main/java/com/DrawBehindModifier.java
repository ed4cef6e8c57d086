/*
 * Compose draw modifier that runs a stored callback on the content draw scope and then draws the
 * content, so anything the callback paints lies beneath the content. Chaining methods use the
 * library's default element implementations, and equality and hashing depend only on the callback.
 */
package com;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifier;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DrawBehindModifier extends androidx.compose.ui.platform.InspectorValueInfo implements DrawModifier {
    public final Function1 onDrawCallback;

    @Override
    public boolean all(Function1 predicate) {
        return Modifier.Element.DefaultImpls.all(this, predicate);
    }

    @Override
    public Object foldIn(Object initial, kotlin.jvm.functions.Function2 operation) {
        return Modifier.Element.DefaultImpls.foldIn(this, initial, operation);
    }

    @Override
    public Modifier then(Modifier other) {
        return Modifier.Element.DefaultImpls.then(this, other);
    }

    @Override
    public void draw(androidx.compose.ui.graphics.drawscope.ContentDrawScope drawScope) {
        Intrinsics.checkNotNullParameter(drawScope, "<this>");
        // The callback must run before drawContent; swapping these two calls would paint over the
        // content instead of behind it.
        this.onDrawCallback.invoke(drawScope);
        drawScope.drawContent();
    }

    public DrawBehindModifier(Function1 onDraw, Function1 inspectorInfo) {
        super(inspectorInfo);
        Intrinsics.checkNotNullParameter(onDraw, "onDraw");
        Intrinsics.checkNotNullParameter(inspectorInfo, "inspectorInfo");
        this.onDrawCallback = onDraw;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DrawBehindModifier)) return false;

        DrawBehindModifier drawBehindModifier = (DrawBehindModifier) other;
        // Two instances holding the same callback are equal whatever their inspector info, which
        // matches hashCode below.
        return Intrinsics.areEqual(onDrawCallback, drawBehindModifier.onDrawCallback);
    }

    @Override
    public int hashCode() {
        return onDrawCallback.hashCode();
    }

}
