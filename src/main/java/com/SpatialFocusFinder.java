/*
 * Picks the next focus target among a root's children, reaching nodes and their bounds only
 * through FocusNodeProvider and RectProvider, so any node type works. Directional search scans the
 * children and keeps the best by isBetterCandidate, which checks the direction, then beam overlap,
 * then a weighted distance score. Traversal search sorts the children by position and steps
 * forward or backward in that order, wrapping when allowed. Directions use the View focus codes:
 * 17 left, 33 up, 66 right, 130 down, 1 backward, 2 forward.
 */
package com;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public abstract class SpatialFocusFinder {
    public static Object findNextFocusInDirection(Object root, FocusNodeProvider focusNodeProvider,
                                                  RectProvider rectProvider, Object focused, Rect focusedRect, int direction) {
        // The seed is the focused rect moved just past itself in the opposite direction, so it
        // never qualifies as a candidate and the first qualifying child replaces it; for left with
        // focused 100..200, the seed becomes 201..301.
        Rect bestCandidateRect = new Rect(focusedRect);
        switch (direction) {
            case 17:
                bestCandidateRect.offset(focusedRect.width() + 1, 0);
                break;
            case 33:
                bestCandidateRect.offset(0, focusedRect.height() + 1);
                break;
            case 66:
                bestCandidateRect.offset(-(focusedRect.width() + 1), 0);
                break;
            case 130:
                bestCandidateRect.offset(0, -(focusedRect.height() + 1));
                break;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }

        Object closest = null;
        int childCount = focusNodeProvider.getChildCount(root);
        Rect childRect = new Rect();
        for (int i = 0; i < childCount; i++) {
            Object child = focusNodeProvider.getChild(root, i);
            // The focused node is skipped by reference.
            if (child != focused) {
                rectProvider.fillBounds(child, childRect);
                if (isBetterCandidate(direction, focusedRect, childRect, bestCandidateRect)) {
                    // Bounds are copied because childRect is refilled on the next pass.
                    bestCandidateRect.set(childRect);
                    closest = child;
                }
            }
        }
        // Null when no child lies in the requested direction.
        return closest;
    }

    public static Object findNextFocusInTraversal(Object root, FocusNodeProvider focusNodeProvider,
                                                  RectProvider rectProvider, Object focused, int direction, boolean isRtl,
                                                  boolean allowLoop) {
        int childCount = focusNodeProvider.getChildCount(root);
        ArrayList<Object> children = new ArrayList<>(childCount);
        for (int i = 0; i < childCount; i++) {
            children.add(focusNodeProvider.getChild(root, i));
        }
        // Collections.sort is stable, so children with identical bounds keep their provider order.
        Collections.sort(children, new BoundsComparator(isRtl, rectProvider));

        if (direction == 1) {
            return previousInList(focused, children, allowLoop);
        }
        if (direction == 2) {
            return nextInList(focused, children, allowLoop);
        }
        throw new IllegalArgumentException("direction must be one of {FOCUS_FORWARD, FOCUS_BACKWARD}.");
    }

    /**
     * lastIndexOf gives -1 both for null and for an absent node, so either case starts at the
     * first element; at the last element the search wraps to the first only when z is set, and an
     * empty list gives null.
     */
    public static Object nextInList(Object obj, ArrayList list, boolean z) {
        int size = list.size();
        int index = obj == null ? -1 : list.lastIndexOf(obj);
        int i = index + 1;
        if (i < size) {
            return list.get(i);
        }
        if (z && size > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * A null node starts past the end and yields the last element, but an absent node has index
     * -1, so it yields the last element only when wrapping and null otherwise.
     */
    public static Object previousInList(Object obj, ArrayList list, boolean z) {
        int size = list.size();
        int indexOf = obj == null ? size : list.indexOf(obj);
        int i = indexOf - 1;
        if (i >= 0) {
            return list.get(i);
        }
        if (z && size > 0) {
            return list.get(size - 1);
        }
        return null;
    }

    /**
     * The new child must qualify; it then wins against a best that does not qualify, wins or loses
     * by beam overlap, and otherwise needs a strictly lower beamScore, so ties keep the earlier
     * best.
     */
    public static boolean isBetterCandidate(int direction, Rect rect, Rect candidate, Rect bestCandidate) {
        if (!isCandidate(rect, candidate, direction)) {
            return false;
        }
        if (!isCandidate(rect, bestCandidate, direction)) {
            return true;
        }
        if (isBetterBeamCandidate(direction, rect, candidate, bestCandidate)) {
            return true;
        }
        if (isBetterBeamCandidate(direction, rect, bestCandidate, candidate)) {
            return false;
        }
        return beamScore(getMajorAxisDistance(direction, rect, candidate), getMinorAxisCenterOffset(direction, rect, candidate))
                < beamScore(getMajorAxisDistance(direction, rect, bestCandidate), getMinorAxisCenterOffset(direction, rect, bestCandidate));
    }

    /**
     * True only when rect overlaps the beam and bestCandidate does not; then, if bestCandidate
     * lies wholly in the direction, left and right moves still prefer rect, while up and down
     * moves prefer it only when its major distance is below bestCandidate's minor distance.
     */
    public static boolean isBetterBeamCandidate(int direction, Rect origRect, Rect rect, Rect bestCandidate) {
        boolean overlapsPrimary = isOverlappingBeam(direction, origRect, rect);
        boolean overlapsSecondary = isOverlappingBeam(direction, origRect, bestCandidate);
        if (!overlapsSecondary && overlapsPrimary) {
            if (isNotInDirection(direction, origRect, bestCandidate)) {
                if (direction == 17 || direction == 66) {
                    return true;
                }
                return getMajorAxisDistance(direction, origRect, rect) < getMinorAxisDistance(direction, origRect, bestCandidate);
            }
            return true;
        }
        return false;
    }

    /**
     * Left and right moves compare vertical spans, up and down moves compare horizontal spans;
     * edges that only touch count as overlap.
     */
    public static boolean isOverlappingBeam(int direction, Rect rect, Rect candidate) {
        if (direction != 17) {
            if (direction == 33) {
                return candidate.right >= rect.left && candidate.left <= rect.right;
            }
            if (direction != 66) {
                if (direction != 130) {
                    throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                }
                return candidate.right >= rect.left && candidate.left <= rect.right;
            }
        }
        return candidate.bottom >= rect.top && candidate.top <= rect.bottom;
    }

    /**
     * For left, dest must start left of src and either end left of src's right edge or lie wholly
     * left of it; for example src 100..200 accepts dest 20..80 and 50..150 but not 100..150.
     */
    public static boolean isCandidate(Rect srcRect, Rect destRect, int direction) {
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction != 130) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    }
                    return (srcRect.top < destRect.top || srcRect.bottom <= destRect.top) && srcRect.bottom < destRect.bottom;
                }
                return (srcRect.left < destRect.left || srcRect.right <= destRect.left) && srcRect.right < destRect.right;
            }
            return (srcRect.bottom > destRect.bottom || srcRect.top >= destRect.bottom) && srcRect.top > destRect.top;
        }
        return (srcRect.right > destRect.right || srcRect.left >= destRect.right) && srcRect.left > destRect.left;
    }

    /**
     * Returns true when candidate lies wholly on the direction side of rect, with touching edges
     * allowed; for up, rect.top 100 and candidate.bottom 90 give true.
     */
    public static boolean isNotInDirection(int direction, Rect rect, Rect candidate) {
        if (direction != 17) {
            if (direction == 33) {
                return rect.top >= candidate.bottom;
            }
            if (direction != 66) {
                if (direction != 130) {
                    throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                }
                return rect.bottom <= candidate.top;
            }
            return rect.right <= candidate.left;
        }
        return rect.left >= candidate.right;
    }

    public static int beamScore(int majorAxisDistance, int minorAxisDistance) {
        // The major axis weighs 13 times the minor: major 10 and minor 20 score 1700, beating
        // major 5 and minor 50 at 2825.
        return (majorAxisDistance * 13 * majorAxisDistance) + (minorAxisDistance * minorAxisDistance);
    }

    public static int getMajorAxisDistance(int i, Rect rect, Rect rect2) {
        // Clamped at zero, so a candidate overlapping the source along the move scores as
        // adjacent.
        return Math.max(0, getMajorAxisDistanceRaw(i, rect, rect2));
    }

    public static int getMajorAxisDistanceRaw(int i, Rect rect, Rect rect2) {
        if (i == 17) {
            return rect.left - rect2.right;
        }
        if (i == 33) {
            return rect.top - rect2.bottom;
        }
        if (i == 66) {
            return rect2.left - rect.right;
        }
        if (i != 130) {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return rect2.top - rect.bottom;
    }

    /**
     * Measures from the source's edge to the candidate's edge on the same side, such as left edge
     * to left edge for a left move.
     */
    public static int getMinorAxisDistanceRaw(int i, Rect rect, Rect rect2) {
        if (i == 17) {
            return rect.left - rect2.left;
        }
        if (i == 33) {
            return rect.top - rect2.top;
        }
        if (i == 66) {
            return rect2.right - rect.right;
        }
        if (i != 130) {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return rect2.bottom - rect.bottom;
    }

    public static int getMinorAxisCenterOffset(int position, Rect rect, Rect rect2) {
        if (position == 17 || position == 66) {
            // Center offset on the perpendicular axis, with heights or widths halved by integer
            // division.
            return Math.abs((rect.top + (rect.height() / 2)) - (rect2.top + (rect2.height() / 2)));
        }
        if (position == 33 || position == 130) {
            return Math.abs((rect.left + (rect.width() / 2)) - (rect2.left + (rect2.width() / 2)));
        }
        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    public static int getMinorAxisDistance(int i, Rect rect, Rect rect2) {
        // Floored at 1 before isBetterBeamCandidate compares it with a major distance.
        return Math.max(1, getMinorAxisDistanceRaw(i, rect, rect2));
    }

    public interface RectProvider {
        void fillBounds(Object child, Rect rect);
    }

    public interface FocusNodeProvider {
        Object getChild(Object root, int index);

        int getChildCount(Object root);
    }

    public static class BoundsComparator implements Comparator {
        /**
         * These scratch rects are reused by every compare, so one instance must not sort on two
         * threads at once.
         */
        public final Rect tempRectA;
        public final Rect tempRectB;
        public final RectProvider boundsProvider;
        public final boolean isRtl;

        public BoundsComparator(boolean z, RectProvider rectProvider) {
            this.tempRectA = new Rect();
            this.tempRectB = new Rect();
            this.isRtl = z;
            this.boundsProvider = rectProvider;
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            Rect rectA = this.tempRectA;
            Rect rectB = this.tempRectB;
            this.boundsProvider.fillBounds(lhs, rectA);
            this.boundsProvider.fillBounds(rhs, rectB);
            if (rectA.top < rectB.top) {
                return -1;
            }
            if (rectA.top > rectB.top) {
                return 1;
            }
            if (rectA.left < rectB.left) {
                return this.isRtl ? 1 : -1;
            }
            if (rectA.left > rectB.left) {
                return this.isRtl ? -1 : 1;
            }
            if (rectA.bottom < rectB.bottom) {
                return -1;
            }
            if (rectA.bottom > rectB.bottom) {
                return 1;
            }
            if (rectA.right < rectB.right) {
                return this.isRtl ? 1 : -1;
            }
            if (rectA.right > rectB.right) {
                return this.isRtl ? -1 : 1;
            }
            return 0;
        }
    }
}
