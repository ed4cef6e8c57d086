/*
 * Implements a draw scope by forwarding the drawing and unit-conversion overrides to a wrapped
 * CanvasDrawScope, and adds the logic that walks a chain of draw nodes. drawNodeOn finds a node's
 * coordinator, takes a scope from it and calls drawWithNode. drawWithNode points that scope's
 * drawParams at the coordinator, records the node as currentDrawNode and lets the node draw. When
 * the node calls drawContent, the recorded node is used to reach the next draw node, which
 * recurses through drawNodeOn, or else the coordinator's own drawing. drawContent therefore works
 * only while a drawWithNode call is active.
 */
package com

import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.unit.LayoutDirection

/**
 * The wrapped CanvasDrawScope defaults to a new instance; drawWithNode mutates its drawParams, so
 * anything else holding the same CanvasDrawScope sees those values change during a draw.
 */
class DelegatingDrawScope(
    val canvasDrawScope: CanvasDrawScope = CanvasDrawScope()
) : DrawScope, Density2 {

    /**
     * Non-null only inside drawWithNode; nested calls save and restore the previous value, so
     * after an inner node finishes, the outer node's drawContent still finds its own node.
     */
    var currentDrawNode: ProgressListener? = null

    override val density: Float
        get() = canvasDrawScope.density
    override val layoutDirection: LayoutDirection
        get() = canvasDrawScope.layoutDirection

    override fun drawRect(brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter2?, blendMode: Int) {
        canvasDrawScope.drawRect(brush, topLeft, size, alpha, style, colorFilter, blendMode)
    }

    override fun drawPath(path: PathCommands, color: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter2?, blendMode: Int) {
        canvasDrawScope.drawPath(path, color, alpha, style, colorFilter, blendMode)
    }

    override fun drawRectColor(color: Long, topLeft: Long, size: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter2?, blendMode: Int) {
        canvasDrawScope.drawRectColor(color, topLeft, size, alpha, style, colorFilter, blendMode)
    }

    override fun drawCircle(color: Long, radius: Float, center: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter2?, blendMode: Int) {
        canvasDrawScope.drawCircle(color, radius, center, alpha, style, colorFilter, blendMode)
    }

    override fun toDp(px: Int): Float = canvasDrawScope.toDp(px)
    override fun drawPathBrush(path: PathCommands, brush: Brush, alpha: Float, style: DrawStyle, colorFilter: ColorFilter2?, blendMode: Int) {
        canvasDrawScope.drawPathBrush(path, brush, alpha, style, colorFilter, blendMode)
    }

    override fun toPx(dp: Float): Float = canvasDrawScope.toPx(dp)

    override fun drawLineColor(
        color: Long,
        start: Long,
        end: Long,
        strokeWidth: Float,
        cap: Int,
        pathEffect: PathEffect?,
        alpha: Float,
        colorFilter: ColorFilter2?,
        blendMode: Int
    ) {
        canvasDrawScope.drawLineColor(color, start, end, strokeWidth, cap, pathEffect, alpha, colorFilter, blendMode)
    }

    override val fontScale: Float
        get() = canvasDrawScope.fontScale


    override fun toSp(px: Float) = canvasDrawScope.toSp(px)

    override fun drawLineBrush(
        brush: Brush,
        start: Long,
        end: Long,
        strokeWidth: Float,
        cap: Int,
        pathEffect: PathEffect?,
        alpha: Float,
        colorFilter: ColorFilter2?,
        blendMode: Int
    ) {
        canvasDrawScope.drawLineBrush(brush, start, end, strokeWidth, cap, pathEffect, alpha, colorFilter, blendMode)
    }

    override val drawContext: DrawTarget
        get() = canvasDrawScope.drawContext
    override fun roundToPx(sp: Long): Int = canvasDrawScope.roundToPx(sp)
    override fun drawImage(image: ImageBitmap, topLeft: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter2?, blendMode: Int) {
        canvasDrawScope.drawImage(image, topLeft, alpha, style, colorFilter, blendMode)
    }

    override val size: Long
        get() = canvasDrawScope.size


    override fun toSize(packedValue: Long) = canvasDrawScope.toSize(packedValue)

    /**
     * Valid only while a node is drawing through drawWithNode; each call moves one step down the
     * chain, and the recursion ends when no next node remains.
     */
    override fun drawContent() {
        val canvas = drawContext.canvas
        // Throws NullPointerException if called outside drawWithNode, when no node is recorded.
        val drawModifierNode = currentDrawNode!!
        // Hand over to the next draw node in the chain, or else to the coordinator below this one.
        val nextNode = drawModifierNode.nextDrawNode()
        if (nextNode != null) {
            drawNodeOn(nextNode, canvas)
        } else {
            // The mask value is passed straight through to requireCoordinator.
            val coordinator: NodeCoordinator = requireCoordinator(drawModifierNode, NodeKinds.mask(4))
            // If the coordinator's ʾﹶ() is this same node, drawing continues from its ʾﾞ() instead
            // of the coordinator itself; the !! throws if that returns null.
            val first = if (coordinator.ʾﹶ() == drawModifierNode) coordinator.ʾﾞ()!! else coordinator
            first.ʿᵢ(canvas)
        }
    }

    override val center: Long
        get() = canvasDrawScope.center

    /**
     * Order matters: state is saved, replaced, used for the draw, then restored in the same order,
     * so a nested call from drawContent leaves this scope as it found it.
     */
    fun drawWithNode(
        canvas: Canvas2,
        size : Long,
        coordinator: NodeCoordinator,
        drawNode: ProgressListener
    ) {
        // Keeps the outer node so that nesting through drawContent, drawNodeOn and back here
        // restores it afterwards.
        val previousDrawNode = currentDrawNode
        currentDrawNode = drawNode
        val direction = coordinator.layoutDirection
        // Point the draw parameters at the coordinator while the node draws, then restore them.
        val drawParams = canvasDrawScope.drawParams
        // These reads must come before the writes below, since every drawParams access returns the
        // same object.
        val previousDensity = drawParams.density
        val previousLayoutDirection = drawParams.layoutDirection
        val previousCanvas = drawParams.canvas
        val previousSize = drawParams.size
        val drawParams2 = canvasDrawScope.drawParams
        // The coordinator itself is stored as the density source.
        drawParams2.density = coordinator
        drawParams2.layoutDirection = direction
        drawParams2.canvas = canvas
        drawParams2.size = size
        // The node's drawing is bracketed by save and restore on the same canvas, before the
        // parameters are put back.
        canvas.save()
        drawNode.draw(this)
        canvas.restore()
        val drawParams3 = canvasDrawScope.drawParams
        drawParams3.density = previousDensity
        drawParams3.layoutDirection = previousLayoutDirection
        drawParams3.canvas = previousCanvas
        drawParams3.size = previousSize
        currentDrawNode = previousDrawNode
    }

    /**
     * Entry point for drawing one node: it resolves the node's coordinator and hands the work to
     * the scope that coordinator provides, which need not be this instance.
     */
    fun drawNodeOn(
        drawModifierNode: ProgressListener,
        canvas: Canvas2
    ) {
        val coordinator = requireCoordinator(drawModifierNode, NodeKinds.mask(4))
        // The packed value from coordinator.ʻ() is converted by PackedSizeUtils.toOffset and
        // passed as the size argument of drawWithNode.
        val offset = PackedSizeUtils.toOffset(coordinator.ʻ())
        // drawWithNode runs on this scope rather than on this, so the next drawContent call reads
        // that scope's currentDrawNode.
        val scope = coordinator.ʽʿ().ᵔᵔ()
        scope.drawWithNode(canvas, offset, coordinator, drawModifierNode)
    }

    override fun drawRoundRectColor(
        color: Long,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter2?,
        blendMode: Int
    ) {
        canvasDrawScope.drawRoundRectColor(
            color,
            topLeft,
            size,
            cornerRadius,
            style,
            alpha,
            colorFilter,
            blendMode
        )
    }

    override fun roundToPx(dp: Float): Int = canvasDrawScope.roundToPx(dp)

    override fun drawImageRect(
        image: ImageBitmap,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter2?,
        blendMode: Int,
        filterQuality: Int
    ) {
        canvasDrawScope.drawImageRect(
            image,
            srcOffset,
            srcSize,
            dstOffset,
            dstSize,
            alpha,
            style,
            colorFilter,
            blendMode,
            filterQuality
        )
    }

    override fun drawRoundRect(
        brush: Brush,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter2?,
        blendMode: Int
    ) {
        canvasDrawScope.drawRoundRect(
            brush,
            topLeft,
            size,
            cornerRadius,
            alpha,
            style,
            colorFilter,
            blendMode
        )
    }

    override fun drawPoints(
        points: List<Long?>,
        pointMode: Int,
        color: Long,
        strokeWidth: Float,
        cap: Int,
        pathEffect: PathEffect?,
        alpha: Float,
        colorFilter: ColorFilter2?,
        blendMode: Int
    ) {
        canvasDrawScope.drawPoints(
            points,
            pointMode,
            color,
            strokeWidth,
            cap,
            pathEffect,
            alpha,
            colorFilter,
            blendMode
        )
    }

    override fun toDpFloat(sp: Long) = canvasDrawScope.toDpFloat(sp)

    override fun toDpSize(sp: Long) = canvasDrawScope.toDpSize(sp)
}
