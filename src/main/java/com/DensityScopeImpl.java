/*
 * Exposes density, font scale, layout direction and size from a swappable DensityHolder, and
 * routes every unit conversion to the ScreenDensityDefaults helpers with this object as receiver.
 * Values are read from the current holder on each call, so setDensity changes the results of all
 * later conversions. It also keeps the most recently recorded BlockHolder.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.unit.LayoutDirection;

public final class DensityScopeImpl implements ScreenDensity {

    /**
     * Starts at DensityDefaults.INSTANCE so conversions work before setDensity is called.
     */
    public DensityHolder density = DensityDefaults.INSTANCE;

    /**
     * Null until recordLayer or setGraphicsLayer assigns it.
     */
    public BlockHolder graphicsLayer;

    @Override
    public float getDensity() {
        // Reads through the holder's inner density object, which also supplies getFontScale.
        return this.density.getDensity().getDensity();
    }

    public final LayoutDirection getLayoutDirection() {
        return this.density.getLayoutDirection();
    }

    @Override
    public float toDp(int value) {
        // Each conversion passes this, so the helper sees the values that getDensity and
        // getFontScale return at call time.
        return ScreenDensityDefaults.toDp(this, value);
    }

    @Override
    public float toDp(float value) {
        return ScreenDensityDefaults.toDp(this, value);
    }

    @Override
    public float getFontScale() {
        return this.density.getDensity().getFontScale();
    }

    @Override
    public float toPx(float value) {
        return ScreenDensityDefaults.toPx(this, value);
    }

    @Override
    public int roundToPx(long value) {
        return ScreenDensityDefaults.roundToPx(this, value);
    }

    @Override
    public long toSize(long value) {
        return ScreenDensityDefaults.toSize(this, value);
    }

    public final long getSize() {
        return this.density.getSize();
    }

    public final BlockHolder getGraphicsLayer() {
        return this.graphicsLayer;
    }

    public final BlockHolder recordLayer(Function1 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // Each call builds a new holder and replaces the previous one. Earlier callers still hold
        // the old one, but getGraphicsLayer no longer returns it.
        BlockHolder graphicsLayer = new BlockHolder(block);
        this.graphicsLayer = graphicsLayer;
        return graphicsLayer;
    }

    public final void setDensity(DensityHolder density) {
        Intrinsics.checkNotNullParameter(density, "<set-?>");
        this.density = density;
    }

    public final void setGraphicsLayer(BlockHolder blockHolder) {
        this.graphicsLayer = blockHolder;
    }

    @Override
    public int roundToPx(float value) {
        return ScreenDensityDefaults.roundToPx(this, value);
    }

    @Override
    public float toPx(long value) {
        return ScreenDensityDefaults.toPx(this, value);
    }

    @Override
    public long toDpSize(long value) {
        return ScreenDensityDefaults.toDpSize(this, value);
    }
}
