/*
 * Maps pointer positions, packed into longs, onto lines and offsets of the text layout held in
 * state. Each query first passes the position through adjustDistance. That calls RectClamp.clamp
 * with a rectangle built from the anchors, or the zero rectangle otherwise. clampToAnchors then
 * runs before the layout lookup. The anchors are mutable and read on every call, so setting them
 * changes later results.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

public
final class PointerTracker {

	public final TextLayoutInfo state;
	public PackedValue startAnchor;
	public PackedValue endAnchor;

	public PointerTracker(TextLayoutInfo state)  {
		Intrinsics.checkNotNullParameter(state, "value");
		this.state = state;
	}

	public static int getOffsetForLine$default(PointerTracker $this, int lineIndex, boolean coerceInLine, int mask, Object marker) {
		// Bit 2 of the mask marks coerceInLine as omitted, which then defaults to false.
		if ((mask & 2) != 0) {
			coerceInLine = false;
		}

		return $this.getOffsetForLine(lineIndex, coerceInLine);
	}

	public static int getLineForDistance$default(PointerTracker $this, long distance, boolean firstDistance, int mask, Object marker) {
		if ((mask & 2) != 0) {
			// Here the same bit 2 defaults firstDistance to true, so adjustDistance runs unless
			// the caller passes false.
			firstDistance = true;
		}

		return $this.getLineForDistance(distance, firstDistance);
	}

	/**
	 * Returns the layout's offset from getOffsetForPosition; firstDistance false skips
	 * adjustDistance, but clampToAnchors still applies.
	 */
	public final int getLineForDistance(long distance, boolean firstDistance) {
		long adjustedDistance;
		if (firstDistance) {
			adjustedDistance = adjustDistance(distance);
		} else {
			adjustedDistance = distance;
		}

		long clampedDistance = clampToAnchors(adjustedDistance);
		return this.state.getOffsetForPosition(clampedDistance);
	}

	/**
	 * True when the adjusted x lies between the left and right edges, both inclusive, of the line
	 * found at the adjusted y.
	 */
	public final boolean isWithinBounds(long distance) {
		long adjustedDistance = adjustDistance(distance);
		long clampedDistance = clampToAnchors(adjustedDistance);
		int line = this.state.getLineForVerticalPosition(PackedOffset.getY(clampedDistance));
		return PackedOffset.getX(clampedDistance) >= this.state.getLineLeft(line)
				&& PackedOffset.getX(clampedDistance) <= this.state.getLineRight(line);
	}

	public final int getLineForVerticalPosition(float y) {
		// Packs x 0 with the given y so the same adjust and clamp steps as for full positions
		// apply, then keeps only y.
		float clampedY = PackedOffset.getY(clampToAnchors(adjustDistance(OffsetUtils.pack(0.0F, y))));
		return this.state.getLineForVerticalPosition(clampedY);
	}

	/**
	 * Returns the end offset of the given line, passing coerceInLine through to the layout.
	 */
	public final int getOffsetForLine(int line, boolean coerceInLine) {
		return this.state.getLineEnd(line, coerceInLine);
	}

	public final TextLayoutInfo getState() {
		return this.state;
	}

	public final PackedValue getStartAnchor() {
		return this.startAnchor;
	}

	public final void setStartAnchor(PackedValue startAnchor) {
		this.startAnchor = startAnchor;
	}

	public final PackedValue getEndAnchor() {
		return this.endAnchor;
	}

	public final void setEndAnchor(PackedValue endAnchor) {
		this.endAnchor = endAnchor;
	}

	public final long clampToAnchors(long distance) {
		PackedValue start = this.startAnchor;
		if (start != null) {
			PackedValue ending = this.endAnchor;
			PackedOffset clamped;
			if (ending != null) {
				// Only when both anchors report isZero is the position replaced by
				// start.minusPacked(ending, distance); otherwise it passes through unchanged.
				clamped = PackedOffset.box(start.isZero() && ending.isZero() ? start.minusPacked(ending, distance) : distance);
			} else {
				clamped = null;
			}

			// clamped is null only when the end anchor is missing, and then distance is returned
			// as given.
			if (clamped != null) {
				distance = clamped.unbox();
			}
		}

		return distance;
	}

	public final long adjustDistance(long distance) {
		PackedValue start = this.startAnchor;
		RectData scale;
		if (start != null) {
			// A zero start with an end anchor uses boundsIn of end and start; every other case
			// falls back to the zero rectangle.
			if (start.isZero()) {
				PackedValue ending = this.endAnchor;
				scale = null;
				if (ending != null) {
					scale = LayoutBoundsUtils.boundsIn$default(ending, start, false, 2, null);
				}
			} else {
				scale = RectData.Companion.getZero();
			}

			if (scale == null) {
				scale = RectData.Companion.getZero();
			}
		} else {
			scale = RectData.Companion.getZero();
		}

		return RectClamp.clamp(distance, scale);
	}
}
