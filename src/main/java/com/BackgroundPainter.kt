/*
 * Draws a solid color, a brush or both behind a composable's content, filled into a shape, as a
 * Compose DrawModifier. draw takes the plain rectangle path for RectangleShape and otherwise
 * builds an outline, then draws the content on top. The outline is cached together with the size
 * and layout direction it was made for, so frames at the same size reuse it. Equality and hashing
 * use color, brush, alpha and shape only, not the inspector info or the cache.
 */
package com

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.unit.LayoutDirection

/**
 * Modifier node that draws a background
 */
class BackgroundPainter(
    val color: ColorValue? = null,
    val brush: Brush? = null,
    val alpha: Float = 1.0f,
    val shape: Shape,
    inspectorInfo: InspectorInfo.() -> Unit
) : InspectorValueInfo(inspectorInfo), DrawModifier {
    /**
     * These three fields form one cache and are written together at the end of drawOutline.
     * lastSize stays null until that first call, so the first outline draw always creates a new
     * outline.
     */
    private var lastSize: Size? = null
    private var lastLayoutDirection: LayoutDirection? = null
    private var cachedOutline: Outline? = null

    /**
     * Two painters with equal color, brush, alpha and shape are equal even when their cached
     * outlines differ.
     */
    override fun equals(other: Any?): Boolean {
        val backgroundElement = other as? BackgroundPainter ?: return false
        return color == backgroundElement.color &&
                brush == backgroundElement.brush &&
                alpha == backgroundElement.alpha &&
                shape == backgroundElement.shape
    }

    override fun hashCode(): Int {
        var result = color?.hashCode() ?: 0
        result = 31 * result + brush.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + shape.hashCode()
        return result
    }

    override fun toString(): String =
        "Background(color=$color, brush=$brush, alpha = $alpha, shape=$shape)"

    override fun any(predicate: (Modifier.Element) -> Boolean): Boolean =
        super.any(predicate)

    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
        super.foldIn(initial, operation)

    override fun then(other: Modifier): Modifier =
        super.then(other)

    fun drawOutline(scope: ContentDrawScope) {
        // shape can internally cache an outline for a particular size. So we can skip
        // recalculating the outline if parameters are the same.
        val size = scope.size
        val outline =
            if (size == lastSize && scope.layoutDirection == lastLayoutDirection) {
                cachedOutline!!
            } else {
                shape.createOutline(size, scope.layoutDirection, scope)
            }
        // When both are set, the color is drawn first and the brush on top of it. alpha applies
        // only to the brush, and the same holds in drawRect.
        color?.let { scope.drawOutline(outline, Color(it.value)) }
        brush?.let { scope.drawOutline(outline, it, alpha) }
        // The cache is updated after drawing, keyed on the size and direction just used.
        cachedOutline = outline
        lastSize = scope.size
        lastLayoutDirection = scope.layoutDirection
    }

    fun drawRect(scope: ContentDrawScope) {
        // we can draw color right away
        color?.let { scope.drawRect(Color(it.value)) }
        brush?.let { scope.drawRect(it, alpha = alpha) }
    }

    override fun ContentDrawScope.draw() {
        // If shape is Rectangle we can just draw the rect ignoring size and layout direction.
        if (shape !== RectangleShape) {
            drawOutline(this)
        } else {
            drawRect(this)
        }
        // The content is drawn after the background, so it appears on top of it.
        drawContent()
    }

}
