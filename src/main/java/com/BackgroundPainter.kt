package com

import kotlin.jvm.functions.Function1
import androidx.compose.ui.unit.LayoutDirection

/**
 * Modifier node that draws a background
 */
class BackgroundPainter(
    val color: ColorValue? = null,
    val brush: Brush? = null,
    val alpha: Float = 1.0f,
    val shape: Shape,
    inspectorInfo: Function1
) : InspectableBase(inspectorInfo), DrawingElement {
    private var lastSize: PackedSizeFactory? = null
    private var lastLayoutDirection: LayoutDirection? = null
    private var cachedOutline: ShapeOutline? = null

    /**
     * inspectorInfo is left out, so painters that differ only in it compare equal; hashCode uses
     * the same four fields.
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

    override fun any(predicate: Function1): Boolean =
        ElementDefaults.any(this, predicate)

    override fun fold(initial: Any?, operation: FlowTransform): Any? =
        ElementDefaults.fold(this, initial, operation)

    override fun then(other: ItemContainer): ItemContainer =
        ModifierCombiner.then(this, other)

    fun drawOutline(scope: ContentDrawingScope) {
        // shape can internally cache an outline for a particular size. So we can skip
        // recalculating the outline if parameters are the same.
        val size = scope.size
        // lastSize starts null, so the first call builds an outline and stores it before any
        // reuse, which keeps the !! below valid.
        val outline =
            if (size == lastSize && scope.layoutDirection == lastLayoutDirection) {
                cachedOutline!!
            } else {
                shape.createOutline(size, scope.layoutDirection, scope)
            }
        color?.let { OutlineDrawing.drawOutlineColor(scope, outline, it) }
        // The brush is drawn after the color, so it lands on top when both are set; alpha applies
        // only to the brush.
        brush?.let { OutlineDrawing.drawOutlineBrush(scope, outline, it, alpha) }
        // These three are stored together so the cache is reused only when both size and direction
        // match the last draw.
        cachedOutline = outline
        lastSize = scope.size
        lastLayoutDirection = scope.layoutDirection
    }

    fun drawRect(scope: ContentDrawingScope) {
        // we can draw color right away
        color?.let { DrawingDefaults.drawRectColor(scope, it) }
        brush?.let { DrawingDefaults.drawRectBrush(scope, it, alpha = alpha) }
    }

    override fun draw(scope: ContentDrawingScope) {
        // If shape is Rectangle we can just draw the rect ignoring size and layout direction.
        if (shape !== RectangleShapes.getRectangleShape()) {
            drawOutline(scope)
        } else {
            drawRect(scope)
        }
        // Content is drawn after the background so it appears above it.
        scope.drawContent()
    }

}
