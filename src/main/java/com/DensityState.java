/*
 * Holds mutable graphics-layer settings, such as scale, alpha, translation, rotation, shadows,
 * clip, shape and size, behind LayerScope getters and setters, and answers unit conversions. Each
 * conversion passes this object itself to DensityConversionsKt as the density. Density and font
 * scale come from graphicsDensity. The field initializers and reset write the same defaults, so a
 * new object and a reset one hold equal values. Every field is public, so code can also skip the
 * setters.
 */
package com;

import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.internal.Intrinsics;

public final class DensityState implements LayerScope {
    public float translationX;
    public float translationY;
    public boolean clip;
    public float shadowElevation;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    /**
     * Scales and alpha start at 1. Any change to a default here needs the same change in reset, or
     * reset objects will differ from new ones.
     */
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float alpha = 1.0F;
    /**
     * Both shadow colors start from the same shared default, which reset applies again.
     */
    public long ambientShadowColor = ShadowColors.getDefault();
    public long spotShadowColor = ShadowColors.getDefault();
    /**
     * Camera distance 8 and a centered transform origin match the values reset writes back.
     */
    public float cameraDistance = 8.0F;
    public long transformOrigin = PivotPoint.Companion.getCenter();
    /**
     * The default rectangle matches reset. setShape rejects null, so through the setter this field
     * stays non-null.
     */
    public Shape shape = RectangleShapeHolder.getRectangleShape();
    public int compositingStrategy = CompositingMode.Companion.getDefault();
    /**
     * Size starts unspecified and goes back to unspecified on reset.
     */
    public long size = SizeValue.Companion.getUnspecified();
    /**
     * Starts at a density of 1. setGraphicsDensity replaces it, and reset does not touch it.
     */
    public Density graphicsDensity = DensityFactory.create$default(1.0F, 0.0F, 2, null);

    @Override
    public float getDensity() {
        // Forwards to graphicsDensity, so every conversion here uses whatever density object was
        // set last.
        return this.graphicsDensity.getDensity();
    }

    @Override
    public float getScaleX() {
        return this.scaleX;
    }

    @Override
    public void setShadowElevation(float f) {
        this.shadowElevation = f;
    }

    @Override
    public float intToDp(int i) {
        // The unit conversions all delegate to DensityConversionsKt, with this object acting as
        // the density.
        return DensityConversionsKt.toDp(this, i);
    }

    @Override
    public float floatToDp(float f) {
        return DensityConversionsKt.toDp(this, f);
    }

    @Override
    public float getFontScale() {
        return this.graphicsDensity.getFontScale();
    }

    @Override
    public float getTranslationY() {
        return this.translationY;
    }

    @Override
    public float dpToPx(float f) {
        return DensityConversionsKt.toPx(this, f);
    }

    @Override
    public int roundSpToPx(long j) {
        return DensityConversionsKt.roundToPx(this, j);
    }

    @Override
    public void setAlpha(float f) {
        this.alpha = f;
    }

    @Override
    public float getTranslationX() {
        return this.translationX;
    }

    @Override
    public float getRotationX() {
        return this.rotationX;
    }

    @Override
    public long dpSizeToSize(long j) {
        return DensityConversionsKt.toSize(this, j);
    }

    @Override
    public float getScaleY() {
        return this.scaleY;
    }

    @Override
    public float getRotationY() {
        return this.rotationY;
    }

    public float getAlpha() {
        return this.alpha;
    }

    @Override
    public void setTranslationY(float f) {
        this.translationY = f;
    }

    @Override
    public void setShape(Shape shape) {
        // A null shape throws before the field changes, so a failed call leaves the old shape in
        // place.
        Intrinsics.checkNotNullParameter(shape, "<set-?>");
        this.shape = shape;
    }

    public long getAmbientShadowColor() {
        return this.ambientShadowColor;
    }

    public boolean getClip() {
        return this.clip;
    }

    @Override
    public void setCompositingStrategy(int i) {
        // Stored as a raw int with no range check. The default comes from CompositingMode.
        this.compositingStrategy = i;
    }

    @Override
    public void setAmbientShadowColor(long j) {
        this.ambientShadowColor = j;
    }

    @Override
    public void setScaleX(float f) {
        this.scaleX = f;
    }

    @Override
    public float getCameraDistance() {
        return this.cameraDistance;
    }

    public int getCompositingStrategy() {
        return this.compositingStrategy;
    }

    @Override
    public void setCameraDistance(float f) {
        this.cameraDistance = f;
    }

    @Override
    public long getTransformOrigin() {
        return this.transformOrigin;
    }

    @Override
    public void setRotationX(float f) {
        this.rotationX = f;
    }

    @Override
    public void setClip(boolean z) {
        this.clip = z;
    }

    @Override
    public void setRotationY(float f) {
        this.rotationY = f;
    }

    @Override
    public int roundDpToPx(float f) {
        return DensityConversionsKt.roundToPx(this, f);
    }

    public ConfigBase getRenderEffect() {
        return null;
    }

    @Override
    public void setRotationZ(float f) {
        this.rotationZ = f;
    }

    @Override
    public float getRotationZ() {
        return this.rotationZ;
    }

    @Override
    public void setScaleY(float f) {
        this.scaleY = f;
    }

    public float getShadowElevation() {
        return this.shadowElevation;
    }

    public Shape getShape() {
        return this.shape;
    }

    @Override
    public void setRenderEffect(ConfigBase configBase) {}

    @Override
    public void setSpotShadowColor(long j) {
        this.spotShadowColor = j;
    }

    public long getSpotShadowColor() {
        return this.spotShadowColor;
    }

    @Override
    public void setTransformOrigin(long j) {
        this.transformOrigin = j;
    }

    @Override
    public void setTranslationX(float f) {
        this.translationX = f;
    }

    /* Restores every property to its default value. */
    public final void reset() {
        // Values go through the setters in the same order the fields are declared. graphicsDensity
        // is the one field left alone, so conversions keep their density after a reset.
        setScaleX(1.0f);
        setScaleY(1.0f);
        setAlpha(1.0f);
        setTranslationX(0.0f);
        setTranslationY(0.0f);
        setShadowElevation(0.0f);
        setAmbientShadowColor(ShadowColors.getDefault());
        setSpotShadowColor(ShadowColors.getDefault());
        setRotationX(0.0f);
        setRotationY(0.0f);
        setRotationZ(0.0f);
        setCameraDistance(8.0f);
        setTransformOrigin(PivotPoint.Companion.getCenter());
        setShape(RectangleShapeHolder.getRectangleShape());
        setClip(false);
        setRenderEffect(null);
        setCompositingStrategy(CompositingMode.Companion.getDefault());
        // Size is cleared last; together these calls cover every field except graphicsDensity.
        setSize(SizeValue.Companion.getUnspecified());
    }

    @Override
    public float spToPx(long j) {
        return DensityConversionsKt.toPx(this, j);
    }

    public final void setGraphicsDensity(Density density) {
        // Rejecting null here keeps getDensity and getFontScale from failing later.
        Intrinsics.checkNotNullParameter(density, "<set-?>");
        this.graphicsDensity = density;
    }

    public void setSize(long j) {
        this.size = j;
    }

    @Override
    public long sizeToDpSize(long j) {
        // Like the other conversions, this passes this object as the density to
        // DensityConversionsKt.
        return DensityConversionsKt.toDpSize(this, j);
    }
}
