/*
 * Gives measured layout nodes shared behavior. Alignment line positions are shifted by the node's
 * apparent offset. Alignment changes are reported either to a coordinator's own owner or to its
 * root owner. Subclasses supply the measure result, coordinates, placement state and the per-line
 * calculation that getAlignmentLinePosition builds on. Two flags, needsRemeasure and needsReplace,
 * are plain fields exposed through getters and setters.
 */
package com;

import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.layout.VerticalAlignmentLine;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.node.AlignmentLines;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.NodeCoordinator;

import java.util.Map;

/**
 * Base for measured nodes. The density conversions delegate to DensityConversionsKt and layout
 * delegates to TileProviderSourceDefaults, each passing this node as the receiver.
 */
public abstract class MeasuringNodeBase extends NodeBase implements TileProviderSource {
   public boolean needsRemeasure;
   public boolean needsReplace;

   @Override
   public float intToDp(int value) {
      return DensityConversionsKt.toDp(this, value);
   }

   @Override
   public float floatToDp(float value) {
      return DensityConversionsKt.toDp(this, value);
   }

   @Override
   public float dpToPx(float value) {
      return DensityConversionsKt.toPx(this, value);
   }

   @Override
   public int roundTextUnitToPx(long value) {
      return DensityConversionsKt.roundToPx(this, value);
   }

   @Override
   public final int getAlignmentLinePosition(AlignmentLine alignmentLine) {
      Intrinsics.checkNotNullParameter(alignmentLine, "alignmentLine");
      // Integer.MIN_VALUE is the sentinel for an absent line. An unplaced node reports it without
      // calling calculateAlignmentLine.
      if (!isPlaced()) {
         return Integer.MIN_VALUE;
      }
      int position = calculateAlignmentLine(alignmentLine);
      // Returning early keeps the sentinel intact; adding an offset to it would produce a
      // meaningless position.
      if (position == Integer.MIN_VALUE) {
         return Integer.MIN_VALUE;
      }
      // Adds the x part of the apparent offset for a vertical line, else the y part. For example,
      // a horizontal line at 10 with an offset y of 5 gives 15.
      long offset = getApparentOffset();
      // The packed offset holds x in its upper 32 bits, hence the shift; y is read through
      // IntOffsetUtils.
      return position + (alignmentLine instanceof VerticalAlignmentLine ? (int) (offset >> 32) : IntOffsetUtils.getY(offset));
   }

   @Override
   public long dpSizeToSize(long value) {
      return DensityConversionsKt.toSize(this, value);
   }

   public final boolean getNeedsReplace() {
      return this.needsReplace;
   }

   public final boolean getNeedsRemeasure() {
      return this.needsRemeasure;
   }

   public final void setNeedsReplace(boolean needsReplace) {
      this.needsReplace = needsReplace;
   }

   public final void setNeedsRemeasure(boolean needsRemeasure) {
      this.needsRemeasure = needsRemeasure;
   }

   @Override
   public TileProvider layout(int width, int height, Map alignmentLines, Function1 placementBlock) {
      return TileProviderSourceDefaults.layout(this, width, height, alignmentLines, placementBlock);
   }

   @Override
   public int roundDpToPx(float value) {
      return DensityConversionsKt.roundToPx(this, value);
   }

   @Override
   public float textUnitToPx(long value) {
      return DensityConversionsKt.toPx(this, value);
   }

   @Override
   public long sizeToDpSize(long value) {
      return DensityConversionsKt.toDpSize(this, value);
   }

   public abstract TileProvider getMeasureResult();

   public abstract MeasuringNodeBase getChild();

   public abstract NodeCoordinates getCoordinates();

   public abstract LayoutNode getLayoutNode();

   public abstract long getPosition();

   /**
    * Checked first by getAlignmentLinePosition, which returns the sentinel for unplaced nodes.
    */
   public abstract boolean isPlaced();

   public abstract void performLayout();

   /**
    * getAlignmentLinePosition passes Integer.MIN_VALUE through unchanged and adds the apparent
    * offset to any other value.
    */
   public abstract int calculateAlignmentLine(AlignmentLine alignmentLine);

   public abstract MeasuringNodeBase getParentCoordinator();

   /**
    * Works on the coordinator passed in; this node's own fields are not consulted.
    */
   public final void invalidateAlignmentLines(NodeCoordinator coordinator) {
      Intrinsics.checkNotNullParameter(coordinator, "<this>");
      NodeCoordinator wrapped = coordinator.getWrapped();
      // A missing wrapped coordinator compares as null against the coordinator's layout node. So,
      // like a wrapped coordinator on another layout node, it notifies the coordinator's own
      // owner.
      if (!Intrinsics.areEqual(wrapped != null ? wrapped.getLayoutNode() : null, coordinator.getLayoutNode())) {
         coordinator.getAlignmentLinesOwner().getAlignmentLines().onAlignmentsChanged();
      } else {
         // Same layout node: only the parent owner's lines are affected.
         NodeOwner owner = coordinator.getAlignmentLinesOwner().getRoot();
         // The root owner and its alignment lines may both be absent, in which case nothing is
         // notified.
         if (owner != null) {
            AlignmentLines lines = owner.getAlignmentLines();
            if (lines != null) {
               lines.onAlignmentsChanged();
            }
         }
      }

   }

}
